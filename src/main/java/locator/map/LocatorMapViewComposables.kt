/*
 * Draws a Google Map from a MapViewState and adds one marker with a custom info window for each
 * locator data item. Camera, properties and UI settings come from the view state, and a raw map
 * style is applied only when the app supports a dark theme. Marker taps go back to the view state,
 * info-window taps go to MapViewInteractions, and MarkerContent draws the window body.
 */
package locator.map

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MarkerInfoWindow
import com.google.maps.android.compose.MarkerState
import nz.co.belretro.droidbanking.locator.R
import app.theme2.AppTheme
import app.theme2.appSupportsDarkTheme

@Composable
fun LocatorMapView(
    modifier: Modifier = Modifier,
    viewState: MapViewState,
    mapInteractions: MapViewInteractions,
) {
    // This is worked out again on each recomposition; a null style leaves the map with its default
    // look.
    val mapStyleOptions = when {
        appSupportsDarkTheme() ->
            // Throws Resources.NotFoundException if the style resource can't be read.
            MapStyleOptions.loadRawResourceStyle(LocalContext.current, R.raw.google_maps_style)
        else -> null
    }
    // copy keeps every other property from the view state and replaces only the style.
    val mapProperties = viewState.mapProperties.copy(mapStyleOptions = mapStyleOptions)
    val cameraPosition = viewState.cameraPositionState
    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPosition,
        properties = mapProperties,
        uiSettings = viewState.mapUiSettings,
        onMapLoaded = mapInteractions.onMapLoaded,
    ) {
        // Each item becomes one marker, so an empty list draws the map with no markers.
        viewState.locatorDataItems.forEach { dataItem ->
            val location = LatLng(dataItem.latitude, dataItem.longitude)
            // Keying by id ties each marker's composition to its item rather than to its place in
            // the list, so reordering or removing items keeps markers matched to their data.
            key(dataItem.id) {
                // The onClick handler returns true, which consumes the tap, so the map's default
                // marker-click behaviour does not run. The tag puts the item id on the Marker
                // object.
                MarkerInfoWindow(
                    state = MarkerState(position = location),
                    title = dataItem.name,
                    tag = dataItem.id,
                    icon = AppCompatResources.getDrawable(LocalContext.current, R.drawable.ic_location)?.toBitmap().let { bitmap ->
                        if (bitmap != null) {
                            // The drawable is loaded and turned into a bitmap again for every
                            // marker on every recomposition.
                            BitmapDescriptorFactory.fromBitmap(bitmap)
                        } else {
                            // Falls back to the standard pin when the drawable can't be loaded.
                            BitmapDescriptorFactory.defaultMarker()
                        }
                    },
                    onInfoWindowClick = { mapInteractions.onMarkerInfoClicked(dataItem) },
                    onClick = { marker ->
                        // Lets the view state track the tapped marker.
                        viewState.showMarkerInfo(marker)
                        true
                    },
                ) {
                    // The window body shows the item's name and address, in the app's own style.
                    MarkerContent(
                        dataItem.name,
                        dataItem.address
                    )
                }
            }
        }
    }
}

/**
 * Draws the title in bold above the snippet, on the theme background with 12dp of padding.
 */
@Composable
fun MarkerContent(title: String, snippet: String) {
    Column(
        modifier = Modifier
            .background(color = AppTheme.colors.background)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            title,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
        )
        Text(
            text = snippet,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body1,
        )
    }
}
