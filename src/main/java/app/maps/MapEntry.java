/*
 * Exposes one ObjectMap slot as a Map.Entry by keeping the map and a slot index rather than
 * copying the key and value. Every read goes back to the map's keys and values arrays, and
 * setValue writes into the values array, so the entry and the map stay in step.
 */
package app.maps;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.markers.KMutableMap;

public final class MapEntry implements Map.Entry, KMutableMap.Entry {
    public final ObjectMap map;
    public final int index;

    public MapEntry(ObjectMap objectMap, int i) {
        Intrinsics.checkNotNullParameter(objectMap, "map");
        this.map = objectMap;
        this.index = i;
    }

    @Override
    public final boolean equals(Object object) {
        // Any Map.Entry is equal when both key and value match, with two nulls counting as equal,
        // so entries from other map types compare correctly.
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) object;
            if (!Intrinsics.areEqual(entry.getKey(), getKey())
                    || !Intrinsics.areEqual(entry.getValue(), getValue())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final Object getValue() {
        Object[] objArr = this.map.values;
        // Throws if the map has no values array yet; setValue creates that array lazily.
        Intrinsics.checkNotNull(objArr);
        return objArr[this.index];
    }

    @Override
    public final int hashCode() {
        int i2;
        int i;
        Object key = getKey();
        if (key != null) {
            i = key.hashCode();
        } else {
            i = 0;
        }
        Object value = getValue();
        if (value != null) {
            i2 = value.hashCode();
        } else {
            i2 = 0;
        }
        // Follows the Map.Entry hash rule, with null counting as 0: key "a" (hash 97) with a null
        // value gives 97 ^ 0 = 97.
        return i ^ i2;
    }

    @Override
    public final Object setValue(Object object) {
        ObjectMap objectMap = this.map;
        objectMap.checkMutable();
        Object[] values = objectMap.values;
        // With no values array yet, one the length of keys is made and stored on the map. For
        // example, 8 keys give 8 null value slots, so the first setValue returns null.
        if (values == null) {
            int currentBufferLength = objectMap.keys.length;
            if (currentBufferLength < 0) {
                throw new IllegalArgumentException("capacity must be non-negative.");
            }
            values = new Object[currentBufferLength];
            objectMap.values = values;
        }
        int i5 = this.index;
        Object obj = values[i5];
        values[i5] = object;
        return obj;
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }

    @Override
    public final Object getKey() {
        return this.map.keys[this.index];
    }
}
