/*
 * Passes each non-null location to the fragment's view model; a null location is dropped here.
 */
package locator.map

import android.location.Location
import nz.co.belretro.droidbanking.locator.map.ui.LocatorMapFragment

class LocatorLocationHandler(val fragment: LocatorMapFragment) : (Location?) -> Unit {
    override fun invoke(it: Location?) {
        it?.run {
            fragment.viewModel.onLocationReceived(it)
        }
    }
}
