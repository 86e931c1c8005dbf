/*
 * Limits a data sequence to its first count elements by wrapping the source iterator with a
 * countdown. Further take and drop calls are built on the original source rather than stacking
 * more wrappers.
 */
package app.sequences

import java.util.NoSuchElementException

/**
 * Sequence that yields at most [count] elements of [sequence].
 */
internal class TakeSequence<T>(
    private val sequence: DataSequence<T>,
    private val count: Int
) : DataSequence<T>, IndexedSequence<T> {
    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(n: Int): DataSequence<T> = if (n >= count) EmptySequence else DropSequence(sequence, n, count)

    /**
     * Example: with count 3, take(5) returns this, while take(2) wraps the source with a limit of
     * 2.
     */
    override fun take(n: Int): DataSequence<T> = if (n >= count) this else TakeSequence(sequence, n)

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private val iterator = sequence.iterator()

        private var remaining = count

        override fun hasNext(): Boolean = remaining > 0 && iterator.hasNext()

        override fun next(): T {
            val remaining = this.remaining
            // Stops at zero even when the source still has elements.
            if (remaining == 0) throw NoSuchElementException()
            this.remaining = remaining - 1
            return iterator.next()
        }
    }
}
