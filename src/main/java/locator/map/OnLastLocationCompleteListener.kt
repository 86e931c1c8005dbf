package locator.map

import android.location.Location
import nz.co.belretro.droidbanking.locator.map.ui.LocatorActivity
import t7.d
import t7.i_2

/**
 * Tells the view model to fall back on its default location when the completed last-location task gives nothing.
 *
 * @param [activity] the LocatorActivity this was created from, used to access its view model
 * */
class OnLastLocationCompleteListener(private val activity: LocatorActivity) : d<Location> {
    /**
     * Acts only when j() gives null; a non-null result is ignored here.
     */
    override fun a(task: i_2<Location>) {
        if (task.j() == null) {
            activity.viewModel.useDefaultLocation()
        }
    }
}
