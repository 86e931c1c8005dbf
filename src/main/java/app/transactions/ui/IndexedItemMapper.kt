/*
 * Looks up an item by index and returns its transformed value.
 */
package app.transactions.ui

class IndexedItemMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        // A null or non-Number index makes the cast throw, a fractional one is truncated by toInt,
        // and an index outside items throws.
        val original = items[(index as Number).toInt()]
        return transform(original)
    }
}
