/*
 * Holds the cursor shared by the map iterators. position is the next slot to return, and
 * lastReturned is the slot that remove deletes, with -1 meaning none. The constructor calls
 * seekNext so iteration starts on the first slot whose state is not negative.
 */
package app.maps;

import kotlin.jvm.internal.Intrinsics;

public abstract class MapIteratorBase {
    public int position;
    public final ObjectMap map;
    public int lastReturned = -1;

    public MapIteratorBase(ObjectMap objectMap) {
        Intrinsics.checkNotNullParameter(objectMap, "map");
        this.map = objectMap;
        seekNext();
    }

    // Skips slots whose state is negative.
    public final void seekNext() {
        while (this.position < this.map.size
                && this.map.states[this.position] < 0) {
            this.position++;
        }
    }

    /**
     * This is correct only because seekNext runs after every move of position.
     */
    public final boolean hasNext() {
        if (this.position < this.map.size) {
            return true;
        }
        return false;
    }

    public final void remove() {
        if (this.lastReturned != -1) {
            this.map.checkMutable();
            this.map.removeAt(this.lastReturned);
            // Resetting to -1 makes a second remove without a next in between throw.
            this.lastReturned = -1;
        } else {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
    }
}
