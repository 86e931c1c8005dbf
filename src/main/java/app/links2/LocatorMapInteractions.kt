/*
 * Groups the map screen's callbacks; each one defaults to a shared no-op object, so callers pass
 * only the handlers they need.
 */
package app.links2

import app.nav.LocationPermissionResult
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataItem

data class LocatorMapInteractions(
    val onMapLoaded: () -> Unit = NoOpMapLoaded,
    val onMarkerInfoClicked: (LocatorDataItem) -> Unit = NoOpMarkerClick,
    val onPermissionAction: (LocationPermissionResult) -> Unit = NoOpPermissionAction,
    val requestDataAndPopulateMap: () -> Unit = NoOpRequestData
)
