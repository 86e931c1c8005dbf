/*
 * Base for read-only persistent lists: subclasses supply get, size and listIterator(index), and
 * the final overrides here route contains, containsAll and plain iteration through indexOf and
 * listIterator(0).
 */
package app.persistentlist

import app.collections.ImmutableList2
import app.collections.ImmutableList3

abstract class AbstractPersistentList<E> : AbstractList<E>(), ImmutableList3<E> {

    final override fun contains(element: E): Boolean {
        return indexOf(element) != -1
    }

    final override fun containsAll(elements: Collection<E>): Boolean {
        // An empty collection gives true.
        return elements.all { contains(it) }
    }

    final override fun iterator(): Iterator<E> {
        return listIterator(0)
    }

    final override fun listIterator(): ListIterator<E> {
        return listIterator(0)
    }

    final override fun subList(fromIndex: Int, toIndex: Int): List<E> {
        return ImmutableList2.SubList(this, fromIndex, toIndex)
    }
}
