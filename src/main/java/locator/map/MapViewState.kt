/*
 * Holds the map's camera, markers, UI settings, zoom limits and optional user position. Every
 * field has a default, so MapViewState() alone gives a usable map. showMarkerInfo only opens a
 * given marker's info window.
 */
package locator.map

import app.map.model.MapLocation
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataItem
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

/**
 * The default camera sits at a fixed point with zoom 5, tilt 0 and bearing 0; mapProperties limits
 * zoom to the range 2 to 20.
 */
data class MapViewState(
    val cameraPositionState: CameraPositionState = CameraPositionState(
        position = CameraPosition(
            LatLng(
                -41.92580591710397, 172.3889372125268
            ), 5f, 0.0f,
            0.0f
        )
    ), val locatorDataItems: List<LocatorDataItem> = listOf(),
    val mapUiSettings: MapUiSettings = MapUiSettings(),
    val mapProperties: MapProperties = MapProperties(maxZoomPreference = 20f, minZoomPreference = 2f),
    val userPosition: MapLocation? = null
) {
    /** Shows the tapped marker's info window. */
    fun showMarkerInfo(marker: Marker) {
        marker.showInfoWindow()
    }
}
