/*
 * Builds the locator details screen state for one item and points the map at it. load checks the
 * item with the view model's predicate, then picks ATM or store details by filter type. If either
 * step fails, it sets an ErrorState and returns before the map is touched. Otherwise it publishes
 * a Content state and replaces the map state with a single-item view whose camera cannot be moved.
 * Both results are written into the view model's mutable states, which the screen observes.
 */
package app.di12

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import nz.co.belretro.droidbanking.locator.R
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataFilter.FilterType
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataItem
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapUiSettings

object LocatorDetailsLoader {

    suspend fun load(
        viewModel: LocatorDetailsViewModel,
        item: LocatorDataItem,
        type: FilterType
    ) {
        val app = viewModel.app

        // Partners share storeDetails with Stores, and this when is exhaustive over FilterType, so
        // adding a filter type will not compile until it is mapped here.
        val detailsItem = if (viewModel.locatorDataItemDetailsProvider.matches(item)) {
            when(type) {
                FilterType.ATMs -> item.atmDetails
                FilterType.Stores,
                FilterType.Partners -> item.storeDetails
            }
        } else {
            viewModel.detailsState.value = LocatorDetailsState.ErrorState(
                message = app.getString(R.string.LocatorDetails_NoDataMessage)
            )
            return
        }

        // The item passed the predicate but has no details for this type, so the case is logged as
        // an error before the same no-data message is shown.
        if (detailsItem == null) {
            viewModel.crashlyticsProvider.logError(Exception("location details are missing"))
            viewModel.detailsState.value = LocatorDetailsState.ErrorState(
                message = app.getString(R.string.LocatorDetails_NoDataMessage)
            )
            return
        }

        val hours = viewModel.locationHoursAndFeaturesProvider.getFilteredLocations(type, detailsItem)

        // features is whatever string getAddress returns, and it goes into Content unchanged.
        val features = viewModel.locationHoursAndFeaturesProvider.getAddress(detailsItem)

        val title = when (type) {
            FilterType.ATMs -> app.getString(R.string.LocatorDataTypeDescriptionATM)
            FilterType.Stores -> app.getString(R.string.LocatorDataTypeDescriptionStore)
            FilterType.Partners -> app.getString(R.string.LocatorDataTypeDescriptionPartner)
        }

        viewModel.detailsState.value = LocatorDetailsState.Content(
            locatorDataItem = item,
            appBarTitle = title,
            hours = hours,
            features = features,
            filterType = type,
            footerState = viewModel.footerState
        )

        // The map update runs only after Content is set, and copy keeps every field of the old map
        // state not named below.
        val oldMapState = viewModel.mapState.value
        val detailsCameraPosition = CameraPosition.fromLatLngZoom(
            LatLng(item.latitude, item.longitude),
            15f
        )
        // The map's item list shrinks to just this item, and scroll and zoom gestures are disabled
        // so the camera stays at zoom 15 on it.
        val newMapState = item.let { locatorDataItem ->
            oldMapState.copy(
                cameraPositionState = CameraPositionState(detailsCameraPosition),
                locatorDataItems = listOf(locatorDataItem),
                mapUiSettings = MapUiSettings(
                    scrollGesturesEnabled = false,
                    scrollGesturesEnabledDuringRotateOrZoom = false,
                    zoomGesturesEnabled = false
                )
            )
        }
        viewModel.mapState.value = newMapState
    }
}
