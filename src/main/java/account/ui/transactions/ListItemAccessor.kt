/*
 * Returns transform applied to the list element at a numeric index.
 */
package account.ui.transactions

class ListItemAccessor(
    private val transform: (Any) -> Any,
    private val list: List<Any>
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        return transform(list[(index as Number).toInt()])
    }
}
