/*
 * A marker callback bound to one item: calling it ignores the marker and passes the stored item to
 * onMarkerInfoClicked.
 */
package locator.map

import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataItem
import com.google.android.gms.maps.model.Marker

class MarkerInfoClick : ((Marker) -> Unit) {
    private val item: LocatorDataItem
    private val interactions: MapViewInteractions

    constructor(interactions: MapViewInteractions, item: LocatorDataItem) {
        this.interactions = interactions
        this.item = item
    }

    /**
     * The item comes from construction, not from the marker.
     */
    override fun invoke(it: Marker) {
        interactions.onMarkerInfoClicked(item)
    }

}
