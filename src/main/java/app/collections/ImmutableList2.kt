/*
 * A read-only list type with a private SubList view that maps indexes onto a source list without
 * copying. Nested subList calls build a new view over the same source with shifted bounds.
 */
package app.collections

import app.collections.preconditions.ListPreconditions

interface ImmutableList2<out E> : List<E> {


    private class SubList<out E>(
        private val source: ImmutableList2<E>,
        private val offset: Int,
        toIndex: Int,
    ) : AbstractList<E>(), ImmutableList2<E> {


        private val count: Int

        init {
            ListPreconditions.checkRangeIndexes(offset, toIndex, source.size)
            count = toIndex - offset
        }

        override fun get(index: Int): E {
            // Checked against count rather than the source size, so an index past the view's end
            // fails even if the source has that element.
            ListPreconditions.checkElementIndex(index, count)
            val sourceIndex = offset + index
            return source[sourceIndex]
        }

        override val size: Int
            get() = count

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            // Example: a view with offset 3 asked for subList(1, 4) becomes offset 4 with count 3,
            // covering source indexes 4 to 6.
            ListPreconditions.checkRangeIndexes(fromIndex, toIndex, count)
            val base = offset
            return SubList(source, fromIndex + base, base + toIndex)
        }
    }

}
