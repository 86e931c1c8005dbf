/*
 * Iterates a trie of nested arrays while keeping path, one node per level from the root at path[0]
 * down to the current leaf at path[height - 1]. The current element is slot index and 0x1f of that
 * leaf. Crossing a leaf boundary refills only the changed levels through alignPath. skipFirst
 * marks a cursor at size, where path still points at the last element's leaf.
 */
package app.persistentlist

import kotlin.NoSuchElementException

/**
 * Iterator over the elements stored in a trie.
 * @param root Root (trie) node.
 * @param index Start index.
 * @param size Size of the trie.
 * @param height Height of the trie, how many levels downwards until data (leaf) nodes.
 */
internal class TrieIterator<out E>(root: Array<Any?>, index: Int, size: Int, var height: Int) : AbstractPersistentListIterator<E>(index, size) {

    var path: Array<Any?> = Array(height, { null })
    var skipFirst = false

    init {
        this.path[0] = root
        val skipFirst = if (index == size) 1 else 0
        this.skipFirst = skipFirst != 0
        fillPath(index - skipFirst, 1)
    }

    fun currentElement(): E {
        val i = index and 0x1f
        @Suppress("UNCHECKED_CAST")
        val node = path[height - 1] as Array<E>
        return node[i]
    }

    fun fillPath(index: Int, startLevel: Int) {
        // The shift starts at (height - startLevel) * 5 and drops by 5 per level, so height 3 from
        // level 1 uses 10, then 5.
        var s = (height - startLevel) * 5
        for (l in startLevel .. height - 1) {
            @Suppress("UNCHECKED_CAST")
            val level = path[l - 1] as Array<Any?>
            path[l] = level[BitUtils.extractBits(index, s)]
            s -= 5
        }
    }

    fun alignPath(targetBits: Int) {
        var i = 0

        while (BitUtils.extractBits(this.index, i) == targetBits)
            i += 5

        if (i > 0) {
            // Each match adds 5 to i and one more level to refill, so height 3 with i = 5 refills
            // only path[2].
            val minHeight = (height - 1) - (i / 5)
            fillPath(this.index, minHeight + 1)
        }
    }

    override fun next(): E {
        if (!hasNext())
            throw NoSuchElementException()

        val e = currentElement()

        index++
        if (index == size) {
            skipFirst = true
        } else {
            alignPath(0)
        }

        return e
    }

    override fun previous(): E {
        if (!hasPrevious())
            throw NoSuchElementException()

        index--
        if (skipFirst) {
            skipFirst = false
            return currentElement()
        } else {
            alignPath(-1 and 0x1f)
            return currentElement()
        }
    }
}
