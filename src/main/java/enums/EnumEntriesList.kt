/*
 * Presents an enum's constant array as a read-only list. Lookups use each constant's ordinal as
 * its index instead of scanning, and Java serialization writes EnumEntriesSerialized in its place.
 */
package enums

import java.io.Serializable

/**
 *  Implementation of [EnumEntries] backed by the array of enum entries.
 */
class EnumEntriesList<E : Enum<E>>(private val entries: Array<out E>) : AbstractList<E>(),
    EnumEntries<E>, Serializable {
    // Serialized through its proxy
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)

    override val size: Int get() = entries.size
    override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        // For an element with ordinal 2, the result is 2 only if entries[2] is that same object,
        // and -1 otherwise. getOrNull handles ordinals past the end.
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: E): Int = indexOf(element)

    override fun contains(element: E): Boolean = entries.getOrNull(element.ordinal) === element
}
