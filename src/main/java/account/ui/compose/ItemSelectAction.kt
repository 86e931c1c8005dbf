/*
 * A no-argument callback that passes its fixed TabItem to the selection handler.
 */
package account.ui.compose

class ItemSelectAction(
    private val onItemSelected: (TabItem) -> Unit,
    private val item: TabItem
) : () -> Unit {
    override fun invoke() {
        onItemSelected(item)
    }
}
