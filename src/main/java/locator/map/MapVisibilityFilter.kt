package locator.map

import marker.MarkerHandle

class MapVisibilityFilter(
    val mapViewState: MapViewState,
) : (MarkerHandle) -> Boolean {
    /**
     * Returns true only while the camera is moving, whichever marker is passed.
     */
    override fun invoke(marker: MarkerHandle): Boolean {
        return mapViewState.cameraPositionState.isCameraMoving.value
    }
}
