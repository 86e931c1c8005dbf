/*
 * Immutable list kept as one flat array, and reads are checked against the array's length.
 * Appending beyond 32 elements in total goes through a PersistentListBuilder seeded with this
 * array.
 */
package app.persistentlist

import app.collections.ImmutableList
import app.collections.PersistentList
import app.indexchecks.checkElementIndex
import app.indexchecks.checkPositionIndex

internal class LeafPersistentList<E>(val elements: Array<Any?>) : AbstractPersistentList<E>(), ImmutableList<E> {

    override val size: Int get() = elements.size

    fun plusAll(elements: Collection<E>): PersistentList<E> {
        // Up to 32 elements stay in a single flat array
        return if (this.size + elements.size <= 32) {
            // copyOf pads with nulls up to the combined size, then the new elements fill those
            // slots in iteration order; 20 + 10 = 30 stays flat, while 30 + 5 = 35 takes the
            // builder path.
            val newElements = this.elements.copyOf(this.size + elements.size)
            var idx = this.size
            for (element in elements) {
                newElements[idx++] = element
            }
            LeafPersistentList(newElements)
        } else {
            val builder = this.builder()
            builder.addAll(elements)
            builder.build()
        }
    }

    override operator fun get(index: Int): E {
        checkElementIndex(index, this.size)
        return elements[index] as E
    }

    fun builder(): PersistentListBuilder<E> {
        return PersistentListBuilder(this, null, elements, 0)
    }

    override fun indexOf(element: E): Int {
        return elements.indexOf(element)
    }

    override fun lastIndexOf(element: E): Int {
        return elements.lastIndexOf(element)
    }

    override fun listIterator(index: Int): ListIterator<E> {
        // checkPositionIndex accepts index == size, so an iterator can start after the last
        // element.
        checkPositionIndex(index, this.size)
        @Suppress("UNCHECKED_CAST")
        return ArrayBackedIterator(elements as Array<E>, index, this.size)
    }

    companion object {
        val EMPTY = LeafPersistentList<Nothing>(emptyArray())
    }
}
