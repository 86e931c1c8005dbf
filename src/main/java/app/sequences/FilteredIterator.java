/*
 * Iterates the owner's source, yielding items while the owner's predicate holds and stopping at
 * the first item that fails it. Work is lazy: hasNext and next pull one source item only when
 * state is unknown and cache it in nextItem. next then resets state so the following call pulls
 * again.
 */
package app.sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.core.Node;

public final class FilteredIterator implements Iterator, Node {
    public final FilteredSequence owner;
    public final Iterator iterator;
    // -1 for unknown, 0 for done, 1 for continue
    public int state = -1;

    public Object nextItem;

    public FilteredIterator(FilteredSequence owner) {
        this.owner = owner;
        this.iterator = owner.source.iterator();
    }

    // Iteration ends at the first element that does not match the predicate
    public void computeNext() {
        if (iterator.hasNext()) {
            Object item = iterator.next();

            // Example: source 1, 2, 5, 3 with predicate x < 3 yields 1 and 2, stops at 5, and
            // never reads 3.
            if ((Boolean) owner.predicate.invoke(item)) {
                nextItem = item;
                state = 1;
                return;
            }
        }
        // Reached when the source is exhausted or an item is rejected. State 0 is never reset, so
        // later calls keep reporting the end.
        state = 0;
    }

    @Override public boolean hasNext() {
        if (state == -1) {
            computeNext();
        }
        return state == 1;
    }

    @Override public Object next() {
        if (state == -1) {
            computeNext();
        }
        if (state == 0) {
            throw new NoSuchElementException();
        }

        Object result = nextItem;

        // Clean next to avoid keeping reference on yielded instance
        nextItem = null;
        // Resetting to unknown makes the next hasNext or next call read a new source item.
        state = -1;
        return result;
    }

    @Override public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
