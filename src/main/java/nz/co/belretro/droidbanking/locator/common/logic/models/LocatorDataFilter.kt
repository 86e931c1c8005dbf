package nz.co.belretro.droidbanking.locator.common.logic.models

import app.styleguide.tabs.TabItem
import java.io.Serializable

/**
 * One tab of the locator: which kind of location it lists and the title the tab shows.
 */
data class LocatorDataFilter(
    val type: FilterType,
    override val title: String
) : TabItem, Serializable {

    enum class FilterType {
        Stores,
        ATMs,
        Partners
    }
}
