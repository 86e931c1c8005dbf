package app.termdeposit.ui

/**
 * Maps an index to the result of [mapper] applied to the item at that index.
 */
class IndexedItemMapper<T : Any, out R : Any>(
    private val mapper: (T) -> R,
    private val items: List<T>
) : (@ParameterName("index") Int) -> R {
    /**
     * An index outside items throws IndexOutOfBoundsException. The mapper runs again on every
     * call.
     */
    override fun invoke(itemIndex: Int): R = items[itemIndex].let { item -> mapper(item) }
}
