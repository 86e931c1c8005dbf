/*
 * Screen states for locator details: Loading until the loader runs, Content with everything the
 * screen shows, or ErrorState with a message.
 */
package app.di12

import app.links2.FooterState
import locator.details.ui.HourItem
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataFilter
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataItem

sealed interface LocatorDetailsState {
    data class Content(
        val locatorDataItem: LocatorDataItem,
        val appBarTitle: String,
        val hours: List<HourItem>,
        val features: String,
        val filterType: LocatorDataFilter.FilterType,
        val footerState: FooterState
    ) : LocatorDetailsState

    /**
     * ErrorState is a plain class rather than a data class, so two errors with the same message
     * are not equal.
     */
    class ErrorState(val message: String) : LocatorDetailsState
    object Loading : LocatorDetailsState
}
