/*
 * Turns a per-item click callback into a no-argument handler that reports only the item's value,
 * dropping its index.
 */
package locator.map

import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorListItem

internal class ItemClickAction(
    private val onItemClicked: (LocatorListItem) -> Unit,
    private val item: IndexedValue<LocatorListItem>,
) : () -> Unit {
    override operator fun invoke() {
        onItemClicked(item.value)
    }
}
