/*
 * An element source whose contents are reached only through an iterator.
 */
package app.sequences;

import java.util.Iterator;

public interface DataSequence<T> {
    Iterator<T> iterator();
}
