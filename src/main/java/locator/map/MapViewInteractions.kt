package locator.map

import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataItem

/**
 * Groups the map's callbacks so one value can be handed to each marker.
 */
data class MapViewInteractions(
    val onMapLoaded: () -> Unit,                  // Event for successfully loaded map
    val onMarkerInfoClicked: (LocatorDataItem) -> Unit, // Event for clicking a marker
)
