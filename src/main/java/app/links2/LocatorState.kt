/*
 * Models the locator screen as exactly one of four states: loading, a tabbed list, a tabbed map
 * with its footer, or an error.
 */
package app.links2

import app.locator.errors.LocatorErrorState
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataFilter
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorListItem

sealed interface LocatorState {
    object Loading : LocatorState
    data class LocatorWithList(
        val tabs: List<LocatorDataFilter>,
        val locatorListItems: List<LocatorListItem>
    ) : LocatorState {
        /**
         * Keeps the current tabs and swaps only the list items, giving the same result as
         * copy(locatorListItems = ...).
         */
        fun copyWithItems(locatorListItems: List<LocatorListItem>): LocatorWithList =
            LocatorWithList(tabs, locatorListItems)
    }

    /**
     * Carries the permission-prompt flag and the footer links alongside the tabs.
     */
    data class LocatorWithMap(
        val tabs: List<LocatorDataFilter>,
        val shouldRequestLocationPermission: Boolean,
        val footerState: FooterState
    ) : LocatorState

    data class LocatorError(
        val errorState: LocatorErrorState
    ) : LocatorState
}
