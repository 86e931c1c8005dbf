package app.persistentlist

import kotlin.NoSuchElementException

/**
 * ListIterator over a trie followed by a tail array.
 */
internal class TailListIterator<T>(root: Array<Any?>, val tail: Array<T>, index: Int, size: Int, height: Int) : AbstractPersistentListIterator<T>(index, size) {

    val trieIterator: TrieIterator<T>

    init {
        // Elements before this index live in the trie, the rest in the tail
        val rootSize = (size - 1) and 0x1f.inv()
        // A start index inside the tail parks the trie iterator at its end.
        val rIndex = if (index > rootSize) rootSize else index
        this.trieIterator = TrieIterator(root, rIndex, rootSize, height)
    }

    override fun next(): T {
        if (!hasNext())
            throw NoSuchElementException()

        if (trieIterator.hasNext()) {
            index++
            return trieIterator.next()
        } else {
            val i = index++
            return tail[i - trieIterator.size]
        }
    }

    override fun previous(): T {
        if (!hasPrevious())
            throw NoSuchElementException()

        // Past the trie's size, the previous element is in the tail.
        if (index > trieIterator.size) {
            return tail[--index - trieIterator.size]
        } else {
            --index
            return trieIterator.previous()
        }
    }
}
