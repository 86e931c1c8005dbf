/*
 * A single shared sequence with no elements. Dropping or taking any count returns the same EMPTY
 * instance, and iteration uses Kotlin's empty iterator.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;

public final class EmptySequence implements DataSequence, IndexedSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override public DataSequence drop(int n) {
        return EMPTY;
    }

    @Override public DataSequence take(int n) {
        return EMPTY;
    }

    @Override public Iterator iterator() { return EmptyIterator.INSTANCE; }
}
