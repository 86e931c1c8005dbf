package app.persistentlist

/**
 * An iterator over a sub-range of the elements in an array.
 */
internal class ArrayBackedIterator<T>(
    private val buffer: Array<T>,
    index: Int,
    size: Int
) : AbstractPersistentListIterator<T>(index, size) {

    /**
     * next reads then advances and previous steps back then reads, so alternating calls return the
     * same element.
     */
    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        return buffer[index++]
    }

    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        return buffer[--index]
    }
}
