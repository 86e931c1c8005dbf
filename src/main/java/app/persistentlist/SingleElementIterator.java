/*
 * List iterator over a single element: next and previous both return the stored element and move
 * the inherited index forward or back. Each throws NoSuchElementException when hasNext or
 * hasPrevious is false. The starting index is the constructor's second argument.
 */
package app.persistentlist;

import java.util.NoSuchElementException;

public final class SingleElementIterator<E> extends AbstractPersistentListIterator<E> {
    public final E element;

    @Override
    public final E next() {
        if (hasNext()) {
            this.index++;
            return this.element;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final E previous() {
        if (hasPrevious()) {
            this.index--;
            return this.element;
        }
        throw new NoSuchElementException();
    }

    public SingleElementIterator(E e, int i) {
        super(i, 1);
        this.element = e;
    }
}
