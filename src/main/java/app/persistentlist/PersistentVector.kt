package app.persistentlist

import checks.IndexChecks

/*
 * Elements are kept in a trie of 32-element nodes, descended 5 bits of the index per level,
 * while the last elements are kept in a separate tail array.
 */

internal class PersistentVector<E>(
    private val root: Array<Any?>?,
    private val tail: Array<Any?>,
    override val size: Int,
    private val shift: Int
) : AbstractPersistentList<E>() {

    init {
        // Lists of 32 or fewer elements fit entirely in a tail array, so they need no trie.
        require(size > 32) { "Trie-based persistent vector should have at least 33 elements, got $size" }
    }

    override fun get(index: Int): E {
        IndexChecks.checkElementIndex(index, size)
        // First index held in the tail: size 70 gives 69 rounded down to 64, so indices 64..69 are
        // in the tail.
        val indexInTail = (size - 1).and(0x1f.inv())
        val node: Array<Any?> = if (indexInTail <= index) {
            // the index falls into the tail array
            tail
        } else {
            var node: Array<Any?> = root!!
            // Each level picks a child with 5 bits of the index, taken at offset level.
            for (level in shift downTo 1 step 5) {
                node = node[BitUtils.extractBits(index, level)] as Array<Any?>
            }
            node
        }
        // The low 5 bits give the position inside the 32-element leaf or tail.
        return node[index and 0x1f] as E
    }

    override fun listIterator(index: Int): ListIterator<E> {
        IndexChecks.checkPositionIndex(index, size)
        // Trie height including the leaf level, e.g. shift 5 gives 2.
        @Suppress("UNCHECKED_CAST")
        return TailListIterator(root!!, tail as Array<E>, index, size, ((shift / 5) + 1))
    }
}
