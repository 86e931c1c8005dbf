/*
 * Stand-in for Maps Compose's MarkerState and MarkerInfoWindow (com.google.maps.android:maps-compose
 * can't be resolved from the registry). The placeholder map lists each marker's title; the marker's
 * position, tag and icon are kept. Taps on markers need the real renderer's Marker objects, so the
 * click callbacks are kept but never called here.
 */
package com.google.maps.android.compose

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng by mutableStateOf(position)
}

@Suppress("UNUSED_PARAMETER")
@Composable
fun MarkerInfoWindow(
    state: MarkerState,
    title: String? = null,
    tag: Any? = null,
    icon: BitmapDescriptor? = null,
    onClick: (Marker) -> Boolean = { false },
    onInfoWindowClick: (Marker) -> Unit = {},
    content: (@Composable (Marker) -> Unit)? = null,
) {
    if (title != null) BasicText(title)
}
