/*
 * Stand-in for Maps Compose's MapUiSettings (com.google.maps.android:maps-compose, which the registry
 * can't resolve: its pom imports a Compose BOM that isn't served). The gesture and button switches the
 * locator sets; defaults as in the library (all on). The placeholder map only keeps them.
 */
package com.google.maps.android.compose

data class MapUiSettings(
    val myLocationButtonEnabled: Boolean = true,
    val scrollGesturesEnabled: Boolean = true,
    val scrollGesturesEnabledDuringRotateOrZoom: Boolean = true,
    val zoomGesturesEnabled: Boolean = true,
)
