package locator.map

import androidx.compose.runtime.Composable
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataItem
import com.google.android.gms.maps.model.Marker

/**
 * Captures one item so each marker shows its own name and address; the argument is unused.
 */
class MapMarkerContent(private val item: LocatorDataItem) :
    (@Composable (Marker) -> Unit) {

    @Composable
    override fun invoke(it: Marker) {
        // Marker content - custom UI when a marker is tapped
        MarkerContent(item.name, item.address)

    }
}
