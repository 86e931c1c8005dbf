package app.links2

import android.app.Application
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapUiSettings
import kotlinx.coroutines.launch
import app.android.AndroidFacade
import app.coroutines3.DispatcherProvider
import logging.Logger
import app.locator.errors.LocatorErrorState
import app.map.model.MapLocation
import locator.map.AppBarState
import locator.map.AppBarInteractions
import locator.map.MapViewState
import locator.model.LocatorFilterStore
import nz.co.belretro.droidbanking.locator.R
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataFilter
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataItem
import nz.co.belretro.droidbanking.locator.details.ui.LocatorDetailsActivity
import nz.co.belretro.droidbanking.locator.map.ui.LocatorAppBarMode
import app.nav.LocationPermissionResult
import nz.co.belretro.droidbanking.util.SingleLiveEvent

/**
 *  ViewModel for the locator.
 *
 *  In here we manage all the data needed to allow the user to search for locations,
 *  filter & display them in a list or on a map.
 *  We also handle the user interactions here,
 *  exposing action methods for the View to use to let us know it has been interacted with.
 */
class LocatorViewModel(
    private val app: Application,
    val locatorProvider: LocatorFilterStore,
    private val androidFrameworkClassFactory: AndroidFacade,
    private val coroutineDispatcherProvider: DispatcherProvider
) : AndroidViewModel(app) {

    /**
     * Maintains the current state of the AppBar; this will tie to the currently displayed
     * [LocatorState].
     */
    var appBarState by mutableStateOf(AppBarState())
        private set

    /**
     *  The current [LocatorState] that should be displayed.
     *  Most functions inside this VM change it; its setter is exposed.
     */
    var uiState by mutableStateOf<LocatorState>(LocatorState.Loading)

    var screenState by mutableStateOf(MapViewState())
        private set


    private var displayType: LocatorDisplayType = LocatorDisplayType.Map


    // Shared data manipulated at runtime
    private val dataItems = ArrayList<LocatorDataItem>()

    // The filters offered by the locator provider
    private val filters: List<LocatorDataFilter> = locatorProvider.getFilters()

    var locationEnabled = true

    val zoomLevel = 15f

    init {
        // This block must stay below the dataItems, filters and locationEnabled declarations. The
        // first load can reach setDisplayType, which reads all of them, and property initialisers
        // run in declaration order. The provider is reset before that first load.
        locatorProvider.reset()
        requestDataAndPopulateMap(true)
    }

    /**
     * [AppBarState] related actions subscribers can use to update the state of the AppBar
     */
    val uiActions = AppBarInteractions(
        onSearchTextChanged = this::onSearchTextChanged,
        onActionSearch = this::onToggleSearch,
        onActionToggle = this::onToggleDisplayType,
        onSearchBarBackButtonPressed = this::onSearchBarBackButtonPressed
    )

    val searchActions = LocatorMapInteractions(
        onMarkerInfoClicked = this::onMarkerInfoSelected,
        onPermissionAction = this::onPermissionAction,
        onMapLoaded = this::onMapLoaded,
        requestDataAndPopulateMap = { requestDataAndPopulateMap(true) }
    )

    private val permissionGrantedEvent = SingleLiveEvent<Void>()
    private val closeActivityEvent = SingleLiveEvent<Void>()
    val intentEvent = SingleLiveEvent<Intent>()

    /**
     * The events are exposed as LiveData, so observers can read them but cannot post values.
     * Posting stays inside this ViewModel.
     */
    val events = NavigationEvents(
        permissionGrantedEvent,
        intentEvent,
        closeActivityEvent
    )


    private fun switchToMap() {
        // The subject is the constant Map, so this always yields the list icon. The toggle shows
        // the icon of the display it switches to.
        val toggleDisplayStateResId = when (LocatorDisplayType.Map) {
            LocatorDisplayType.Map -> R.drawable.ic_action_list
            LocatorDisplayType.List -> R.drawable.ic_action_map
        }

        // search text, two action flags, app bar mode and toggle icon
        appBarState = appBarState.copy(
            "",
            false,
            true,
            LocatorAppBarMode.Initial,
            toggleDisplayStateResId
        )

        // The footer state is created again each time the map is shown.
        uiState = LocatorState.LocatorWithMap(
            tabs = filters,
            shouldRequestLocationPermission = locationEnabled,
            footerState = FooterState.FooterStateFactory.create(
                context = app,
                androidFrameworkClassFactory = androidFrameworkClassFactory
            )
        )

        // This passes the dataItems instance itself, not a snapshot. A later reload clears and
        // refills that same list.
        screenState = screenState
            .copy(locatorDataItems = dataItems)
    }

    private fun setDisplayType(displayType: LocatorDisplayType) {
        this.displayType = displayType

        when (displayType) {
            LocatorDisplayType.Map -> {
                switchToMap()
            }
            LocatorDisplayType.List -> {

                // The subject is the constant List, so this always yields the map icon.
                val toggleDisplayStateResId = when (LocatorDisplayType.List) {
                    LocatorDisplayType.Map -> R.drawable.ic_action_list
                    LocatorDisplayType.List -> R.drawable.ic_action_map
                }

                appBarState = appBarState.copy(
                    showActionToggle = true,
                    showActionSearch = true,
                    actionToggleDisplayStateResId = toggleDisplayStateResId
                )

                // The stored search text is applied here, so text entered earlier still filters
                // the list after switching back to it.
                val locatorListItems = locatorProvider.applyFilters(
                    appBarState.searchText,
                    dataItems
                )

                uiState = LocatorState.LocatorWithList(filters, locatorListItems)
            }
        }
    }

    /**
     * Create a new [Intent] for launching the [LocatorDetailsActivity].
     * @param locatorDataItem The data for the activity details page
     * @return The [Intent] for the [LocatorDetailsActivity]
     */
    fun createDetailsIntent(locatorDataItem: LocatorDataItem): Intent =
        androidFrameworkClassFactory
            .newIntentForClass(app, LocatorDetailsActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .apply {
                // The details screen must read its extras with these same keys.
                putExtra(
                    "LBWSDI",
                    locatorDataItem
                )

                // The filter type is taken when the intent is built, so it reflects the filter
                // active at the moment of the tap.
                putExtra(
                    "LBWSDT",
                    locatorProvider.getCurrentFilter().type
                )
            }

    fun onLocationFetchFailed() {
        Logger.e(Exception("Location Fetch Failed"))
        // Besides being logged, the failure offers a way to continue with the map without
        // location.
        uiState = LocatorState.LocatorError(
            LocatorErrorState.LocationFetchFailed(
                onConfirm = this::showMapWithoutLocation
            )
        )
    }

    fun onLocationReceived(location: Location) {
        // Scroll and zoom stay locked while the camera moves to the user. onMapLoaded unlocks them
        // once that move finishes.
        screenState = screenState.copy(
            mapUiSettings = MapUiSettings(
                scrollGesturesEnabled = false,
                scrollGesturesEnabledDuringRotateOrZoom = false,
                zoomGesturesEnabled = false
            ),
            mapProperties = screenState.mapProperties.copy(isMyLocationEnabled = true),
            userPosition = MapLocation(LatLng(location.latitude, location.longitude))
        )
    }

    /**
     * Loads the locator entries and shows them in the current display type.
     * @param loadLocatorEntries Indicate whether to show the loading state while the entries load
     */
    fun requestDataAndPopulateMap(loadLocatorEntries: Boolean) {
        //Show our loading state
        if (loadLocatorEntries) {
            // When false, the current UI stays visible while the data loads.
            uiState = LocatorState.Loading
        }


        viewModelScope
            .launch(coroutineDispatcherProvider.getMainDispatcher()) {

                // Null means loading failed. In that case dataItems keeps the previous entries and
                // only the UI switches to the error state.
                var locatorDataItemsList = locatorProvider.loadSavedFilter()
                if (locatorDataItemsList != null) {
                    dataItems.clear()
                    dataItems.addAll(locatorDataItemsList)

                    // This rebuilds the current display from the new data, so a reload keeps the
                    // user on the map or the list.
                    setDisplayType(displayType)
                } else {
                    // Retrying calls this method with true, so the loading state shows again while
                    // it retries.
                    uiState = LocatorState.LocatorError(
                        LocatorErrorState.UnableToLoadMarkers(
                            onReloadData = { requestDataAndPopulateMap(true) },
                            onFinish = this@LocatorViewModel::closeActivity
                        )
                    )
                }
            }
    }

    //region AppBar Actions
    /**
     * Clears the search text and cycles the AppBar to its next mode
     */
    private fun onToggleSearch() {
        appBarState = appBarState.copy(
            searchText = "",
            showActionSearch = true,
            showActionToggle = true
        ).let { currentAppBarState ->
            //cycle to next state
            currentAppBarState.copy(
                appBarMode = enumValues<LocatorAppBarMode>().let {
                    // This steps to the next mode and wraps from the last back to the first. With
                    // three modes, ordinal 2 gives (2+1)%3=0.
                    it[(currentAppBarState.appBarMode.ordinal + 1) % it.size]
                }
            )
        }
    }

    /**
     * Wired in interaction to switch to the next display type
     */
    private fun onToggleDisplayType() {
        setDisplayType(
            enumValues<LocatorDisplayType>().let {
                // The exhaustive when over Map and List means the enum has two values. The index
                // steps 0→1 and 1→(1+1)%2=0, so each call flips the display.
                it[(this.displayType.ordinal + 1) % it.size]
            })

    }

    /**
     * Update the [AppBarState.searchText] value and filter the list of [locatorProvider]
     * if the current UI state is a list.
     * @param value the entered filter text
     */
    private fun onSearchTextChanged(value: String) {
        //update search text state
        appBarState = appBarState.copy(searchText = value)

        // apply search filter if list display
        uiState.let { uiStateValue ->
            if (uiStateValue is LocatorState.LocatorWithList) {
                // Only the list state is filtered as the user types. A map display keeps the text
                // and applies it when it switches to the list.
                uiState = uiStateValue.copy(
                    locatorListItems = locatorProvider.applyFilters(
                        value,
                        dataItems
                    )
                )
            }
        }
    }

    /**
     * Wired in interaction to reset the search when leaving it
     */
    private fun onSearchBarBackButtonPressed() {
        // Leaving search clears the text and drops the list filter back to the empty search.
        appBarState = appBarState.copy(
            searchText = "",
            appBarMode = LocatorAppBarMode.Initial // leave search mode
        )

        // reset filter if is list

        if (uiState is LocatorState.LocatorWithList) {
            uiState.let {
                val currentUiState = uiState as LocatorState.LocatorWithList

                uiState = currentUiState.copy(
                    locatorListItems = locatorProvider.applyFilters(
                        "",
                        dataItems
                    )
                )
            }
        }

        if (uiState is LocatorState.LocatorWithList) {
            uiState.let {
                val currentUiState = uiState as LocatorState.LocatorWithList

                uiState = currentUiState.copy(
                    locatorListItems = locatorProvider.applyFilters(
                        "",
                        dataItems
                    )
                )
            }
        }
    }
    //endregion

    //region Map Actions
    private fun onMapLoaded() {
        val userPosition = screenState.userPosition
        // With no user position yet, the camera stays where it is and gestures stay as they are.
        if (userPosition != null) {
            viewModelScope
                .launch(coroutineDispatcherProvider.getMainDispatcher()) {
                    screenState.cameraPositionState
                        .animate(
                            CameraUpdateFactory.newLatLngZoom(userPosition.location, zoomLevel),
                            Int.MAX_VALUE
                        )
                }.invokeOnCompletion {
                    // This replaces the whole MapUiSettings, so any setting not listed here
                    // returns to its default value.
                    screenState = screenState.copy(
                        mapUiSettings = MapUiSettings(
                            myLocationButtonEnabled = true,
                            scrollGesturesEnabled = true,
                            scrollGesturesEnabledDuringRotateOrZoom = true,
                            zoomGesturesEnabled = true
                        )
                    )
                }
        }
    }

    private fun onMarkerInfoSelected(item: LocatorDataItem) {
        val intent = createDetailsIntent(item)
        intentEvent.value = intent
    }
    //endregion

    //region Permission Actions
    private fun onPermissionAction(permissionState: LocationPermissionResult) {
        when {

            /**
             * Show the map without location and notify that the permission was granted
             */
            permissionState == LocationPermissionResult.ThirdDestination.INSTANCE -> {
                // This must be set before switchToMap, which reads it to decide whether the
                // location button shows.
                locationEnabled = false

                switchToMap()
                // For a Void event, null is the only value that can be posted. It serves purely as
                // the signal.
                permissionGrantedEvent.value = null
            }

            /**
             * User denied warning/permission request
             */
            permissionState == LocationPermissionResult.FirstDestination.INSTANCE -> uiState =
                LocatorState.LocatorError(
                    LocatorErrorState.LocationDenied(
                        onConfirmLocationDenied = this::showMapWithoutLocation,
                        onRelaunchPermissionRequest = this::showMapWithLocation
                    )
                )

            /**
             * Permission can't be requested, offer the app settings instead
             */
            permissionState == LocationPermissionResult.SecondDestination.INSTANCE -> {

                val appSettingsIntent =
                    androidFrameworkClassFactory
                        .newActionIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .apply {
                            // The package URI points the settings screen at this app's own details
                            // page.
                            data =
                                Uri.parse("package:" + app.packageName)

                        }

                uiState = LocatorState.LocatorError(
                    LocatorErrorState.LocationDisabled(
                        intent = appSettingsIntent,
                        onConfirmLocationDisabled = this::showMapWithoutLocation,
                        onLaunchAppSettingsResult = this::showMapWithLocation
                    )
                )
            }

            else -> {
                //nothing would appear to have changed.
            }
        }
    }

    /**
     * Called if user interacts with permission required warning and opts to display the map
     *  without location
     */
    private fun showMapWithoutLocation() {
        //stop location display
        locationEnabled = false
        switchToMap()
    }

    /**
     * Called if user interacts with permission required warning and opts to display the map
     *  with location
     */
    private fun showMapWithLocation() {
        //start location display
        locationEnabled = true
        switchToMap()
    }
    //endregion

    private fun closeActivity() {
        closeActivityEvent.value = null
    }

    class NavigationEvents(
        val permissionGrantedEvent: LiveData<Void>,
        val intentEvent: LiveData<Intent>,
        val closeActivityEvent: LiveData<Void>,
    )
}
