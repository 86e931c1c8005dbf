/*
 * Asks the fragment's fused location client for the last known location and attaches two
 * listeners. The success listener runs on the main thread and forwards a non-null location to the
 * view model. The completion listener reports a failed task or a null result.
 */
package locator.map

import nz.co.belretro.droidbanking.locator.map.ui.LocatorMapFragment
import com.google.android.gms.tasks.TaskExecutors

class LocatorLocationUpdatesStarter(val fragment: LocatorMapFragment) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        val lastLocationTask = fragment.fusedLocationClient
            .lastLocation
        lastLocationTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, LocatorLocationHandler(fragment))
        lastLocationTask.addOnCompleteListener(LocatorLastLocationListener(fragment))
    }
}
