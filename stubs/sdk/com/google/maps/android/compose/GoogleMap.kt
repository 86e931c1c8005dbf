/*
 * Stand-in for Maps Compose's GoogleMap composable (com.google.maps.android:maps-compose can't be
 * resolved from the registry, and the map renderer is a Play services device service). Draws a plain
 * grey box that takes the room it is given, as the map's view does, no tiles and no network; the markers' content is
 * composed inside it. Camera state,
 * properties and UI settings are kept by their holders; onMapLoaded is called once the box is shown.
 */
package com.google.maps.android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Suppress("UNUSED_PARAMETER")
@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState,
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    onMapLoaded: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    remember { MapsServiceStandIn.install() }
    Box(modifier.fillMaxSize().background(Color.LightGray)) {
        Column { content() }
    }
    LaunchedEffect(Unit) { onMapLoaded() }
}
