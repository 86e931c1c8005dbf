package locator.map

import android.location.Location
import nz.co.belretro.droidbanking.locator.map.ui.LocatorActivity

/**
 * Passes a detected location to the view model.
 *
 * @param [activity] the LocatorActivity this was created from, used to access view model [LocatorActivity.viewModel] for updating the user's location
 */
class LocationUpdateLambda(private val activity: LocatorActivity): (Location?) -> Unit {
    override fun invoke(location: Location?) {
        // A null location is ignored; onLocationReceived is only called with a non-null value.
        location?.let { location ->
            activity.viewModel.onLocationReceived(location)
        }
    }
}
