package app.di12

import app.links2.FooterState
import locator.details.ui.HourItem
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataFilter
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataItem

/**
 * Loading is the starting state. LocatorDetailsLoader replaces it with one of the other two.
 */
sealed interface LocatorDetailsUiState {
    data class LocatorDetailsState(
        val locatorDataItem: LocatorDataItem,
        val appBarTitle: String,
        val hours: List<HourItem>,
        val features: String,
        val filterType: LocatorDataFilter.FilterType,
        val footerState: FooterState
    ) : LocatorDetailsUiState

    /**
     * message is the text shown to the user.
     */
    class ErrorState(val message: String) : LocatorDetailsUiState
    object Loading : LocatorDetailsUiState
}
