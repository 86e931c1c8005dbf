package deliveryoptions.compose

import nz.co.belretro.droidbanking.managedocuments.logic.DeliveryOptionsScreenState.DisplayScreenState.DeliveryOptionItem

class ListElementLookup(
    @JvmField val items: List<DeliveryOptionItem>
) : (Int) -> DeliveryOptionItem? {

    // Reads the item at the index, yields no content type
    override fun invoke(index: Int): DeliveryOptionItem? {
        // The lookup still throws IndexOutOfBoundsException for an index outside items, even
        // though the item is discarded.
        items[index]
        return null
    }
}
