package app.termdeposit.ui

// Maps a list index to the mapper's result for the item at that index.
class IndexedItemMapper2(
    private val mapper: (Any?) -> Any?, private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // Throws IndexOutOfBoundsException when p1 is outside 0 until items.size.
        val item = items[p1]
        return mapper(item)
    }
}
