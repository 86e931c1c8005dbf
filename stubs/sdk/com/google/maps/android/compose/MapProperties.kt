/*
 * Stand-in for Maps Compose's MapProperties (com.google.maps.android:maps-compose can't be resolved
 * from the registry). The properties the locator sets; defaults as in the library. The placeholder
 * map only keeps them.
 */
package com.google.maps.android.compose

import com.google.android.gms.maps.model.MapStyleOptions

data class MapProperties(
    val isMyLocationEnabled: Boolean = false,
    val mapStyleOptions: MapStyleOptions? = null,
    val maxZoomPreference: Float = 21.0f,
    val minZoomPreference: Float = 3.0f,
)
