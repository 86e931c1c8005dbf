/*
 * List iterator that walks a PersistentListBuilder in place. It reads the first elements through a
 * TrieIterator over the builder's root and the rest straight from the builder's tail array. Every
 * call compares its modCount snapshot with the builder's. Each add, remove or set made through it
 * writes to the builder, re-reads size and modCount, and rebuilds the trie cursor with
 * resetTrieIterator, because the builder's root and tail may have changed.
 */
package app.persistentlist

import java.util.ConcurrentModificationException

/**
 * ListIterator for [PersistentListBuilder].
 */
internal class BuilderListIterator<T>(val builder: PersistentListBuilder<T>, index: Int) : AbstractPersistentListIterator<T>(index, builder.size) {

    /**
     * Snapshot of the builder's count; any mismatch means the builder was changed outside this
     * iterator.
     */
    var modCount = builder.modCount
    /**
     * -1 means no element may be removed or set; add and remove put it back to -1.
     */
    var lastReturned = -1
    /**
     * Null while the builder has no root, and then every element is read from the tail.
     */
    var trieIterator: TrieIterator<T>? = null

    init {
        resetTrieIterator()
    }

    fun checkForComodification() {
        if (modCount != builder.modCount)
            throw ConcurrentModificationException()
    }

    override fun add(element: T) {
        checkForComodification()
        builder.add(index, element)
        index++
        size = builder.size
        modCount = builder.modCount
        lastReturned = -1
        resetTrieIterator()
    }

    fun resetTrieIterator() {
        val root = builder.root
        if (root == null) {
            trieIterator = null
        } else {
            // Trie element count is size - 1 rounded down to a multiple of 32, so size 70 gives 64
            // and size 64 gives 32, which leaves 1 to 32 elements in the tail.
            val rootSize = (builder.size - 1) and 0x1f.inv()
            // A cursor inside the tail is parked at the trie's end, so index 68 becomes 64.
            val rIndex = if (index > rootSize) rootSize else index
            val rHeight = builder.height / 5 + 1

            val ti = trieIterator
            if (ti == null) {
                trieIterator = TrieIterator(root, rIndex, rootSize, rHeight)
            } else {
                ti.index = rIndex
                ti.size = rootSize
                ti.height = rHeight

                if (ti.path.size < rHeight)
                    ti.path = Array(rHeight, { null })
                ti.path[0] = root

                // At the trie's end there is no slot for rIndex, so the path is filled for rIndex
                // - 1 and skipFirst records that.
                val rSkipFirst = if (rIndex == rootSize) 1 else 0
                ti.skipFirst = rSkipFirst != 0
                ti.fillPath(rIndex - rSkipFirst, 1)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        checkForComodification()

        if (!hasNext())
            throw NoSuchElementException()

        lastReturned = index
        val ti = trieIterator
        if (ti == null) {
            return builder.tail[index++] as T
        } else {
            if (ti.hasNext()) {
                index++
                return ti.next()
            } else {
                // The trie is used up, so the tail offset is index minus trie size: with 64 trie
                // elements, index 66 reads tail[2].
                return builder.tail[index++ - ti.size] as T
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun previous(): T {
        checkForComodification()

        if (!hasPrevious())
            throw NoSuchElementException()

        lastReturned = index - 1
        val ti = trieIterator
        if (ti == null) {
            return builder.tail[--index] as T
        } else {
            // An index above the trie size means the preceding element is in the tail; at exactly
            // the trie size it is the trie's last element.
            if (index > ti.size) {
                return builder.tail[--index - ti.size] as T
            } else {
                --index
                return ti.previous()
            }
        }
    }

    override fun remove() {
        checkForComodification()

        if (lastReturned == -1)
            throw IllegalStateException()

        builder.removeAt(lastReturned)
        // After next, the removed element sat before the cursor, so the cursor steps back; after
        // previous, lastReturned equals index and nothing moves.
        if (lastReturned < index)
            index = lastReturned
        size = builder.size
        modCount = builder.modCount
        lastReturned = -1
        resetTrieIterator()
    }

    override operator fun set(element: T) {
        checkForComodification()

        if (lastReturned == -1)
            throw IllegalStateException()

        builder.set(lastReturned, element)
        // Re-read so that a count change caused by this iterator's own set does not fail the next
        // check.
        modCount = builder.modCount
        resetTrieIterator()
    }
}
