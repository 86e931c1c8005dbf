package nz.co.belretro.droidbanking.locator.common.logic.models

/**
 * One row of the locator list: a letter (or numeric) header, or a location. Both carry the
 * location they were made from; only a header has text.
 */
data class LocatorListItem(
    val type: ItemType,
    val location: LocatorDataItem,
    val text: String?
) {

    enum class ItemType {
        Header,
        ContentItem
    }
}
