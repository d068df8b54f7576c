/*
 * Walks an ObjectMap's slots in index order. The kind chosen at construction decides what next
 * returns: 0 gives MapEntry views, 1 gives keys, and any other kind gives values. The cursor, the
 * skipping of negative-state slots and remove come from MapIteratorBase.
 */
package app.maps;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.markers.KMutableIterator;

public final class MapIterator extends MapIteratorBase implements Iterator, KMutableIterator {
    public final int kind;

    @Override
    public final Object next() {
        // Each branch records the slot in lastReturned for remove, moves position one past it, and
        // only then calls seekNext.
        switch (this.kind) {
            case 0x0:
                if (this.position < this.map.size) {
                    int index = this.position;
                    this.position = index + 1;
                    this.lastReturned = index;
                    MapEntry entry = new MapEntry(this.map, index);
                    // Without this, hasNext would report a slot whose state is negative. For
                    // example, if slot 1 is negative, returning slot 0 leaves position at 2, not
                    // 1.
                    seekNext();
                    return entry;
                }
                throw new NoSuchElementException();
            case 0x1:
                if (this.position < this.map.size) {
                    int index = this.position;
                    this.position = index + 1;
                    this.lastReturned = index;
                    Object obj = this.map.keys[index];
                    seekNext();
                    return obj;
                }
                throw new NoSuchElementException();
            default:
                if (this.position < this.map.size) {
                    int index = this.position;
                    this.position = index + 1;
                    this.lastReturned = index;
                    Object[] values = this.map.values;
                    Intrinsics.checkNotNull(values);
                    // Value iteration throws if the map has not allocated its values array.
                    Object obj = values[this.lastReturned];
                    seekNext();
                    return obj;
                }
                throw new NoSuchElementException();
        }
    }

    public MapIterator(ObjectMap objectMap, int i) {
        super(objectMap);
        this.kind = i;
    }
}
