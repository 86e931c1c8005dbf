/*
 * A sequence that can also skip its first n elements or be limited to n elements.
 */
package app.sequences;

public interface IndexedSequence<T> extends DataSequence<T> {
    DataSequence<T> drop(int n);

    DataSequence<T> take(int n);
}
