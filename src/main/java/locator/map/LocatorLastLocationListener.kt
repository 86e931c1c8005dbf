package locator.map

import nz.co.belretro.droidbanking.locator.map.ui.LocatorMapFragment
import t7.d
import t7.i_2

class LocatorLastLocationListener(val fragment: LocatorMapFragment) : d {
    override fun a(task: i_2) {
        // Only a null j() result notifies the view model, and anything else is ignored.
        if (task.j() == null) {
            fragment.viewModel.onLastLocationTaskComplete()
        }
    }
}
