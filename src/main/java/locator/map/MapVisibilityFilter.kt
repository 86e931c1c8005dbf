/*
 * Marker filter that returns true only while the map camera is moving.
 */
package locator.map

import com.google.android.gms.maps.model.Marker

class MapVisibilityFilter(
    val mapViewState: MapViewState,
) : (Marker) -> Boolean {
    override fun invoke(marker: Marker): Boolean {
        return mapViewState.cameraPositionState.isMoving
    }
}
