package app.maps;

/**
 * The map whose slots MapEntry and MapIterator read: keys and values stand in parallel arrays,
 * values allocated on the first write; size counts the slots used so far, removed ones
 * included, and a removed slot has a negative state.
 */
public final class ObjectMap {
    public Object[] keys;
    public Object[] values;
    public int[] states;
    public int size;
    public boolean readOnly;

    public final void checkMutable() {
        if (this.readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    public final void removeAt(int index) {
        this.keys[index] = null;
        if (this.values != null) {
            this.values[index] = null;
        }
        this.states[index] = -1;
    }
}
