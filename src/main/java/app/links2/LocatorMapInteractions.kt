package app.links2

import app.nav.NavDestination2
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataItem

/**
 * Every callback defaults to a shared no-op object, so unset handlers are simply ignored.
 */
data class LocatorMapInteractions(
    val onMapLoaded: () -> Unit = NoOpMapLoaded,
    val onMarkerInfoClicked: (LocatorDataItem) -> Unit = NoOpMarkerClick,
    val onPermissionAction: (NavDestination2) -> Unit = NoOpPermissionAction,
    val requestDataAndPopulateMap: () -> Unit = NoOpRequestData
)
