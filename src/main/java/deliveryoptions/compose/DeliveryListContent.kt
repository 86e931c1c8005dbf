/*
 * Adds one lazy-list entry per element of the display state's item list, each drawn as a
 * DeliveryOptionItemCard that gets its index and reports clicks through the supplied callback.
 */
package deliveryoptions.compose

import androidx.compose.foundation.lazy.LazyListScope
import nz.co.belretro.droidbanking.managedocuments.logic.DeliveryOptionsScreenState

class DeliveryListContent(
    private val state: DeliveryOptionsScreenState.DisplayScreenState,
    private val onItemClick: (Int) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val items = state.itemList
        // With key left null, Compose identifies each entry by its position.
        scope.items(
            count = items.size,
            key = null,
            contentType = ListElementLookup(items)
        ) {
            DeliveryOptionItemCard(it, items[it], onItemClick)
        }
    }
}
