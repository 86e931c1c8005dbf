/*
 * Asks the activity's fused location client for the last known location. On success, the location
 * goes to the view model on the main thread; a failed or empty result makes the view model fall
 * back to its default.
 */
package locator.map

import nz.co.belretro.droidbanking.locator.map.ui.LocatorActivity
import com.google.android.gms.tasks.TaskExecutors

class StartLocationUpdatesLambda(private val activity: LocatorActivity): (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        val lastKnown = activity.fusedLocationClient.lastLocation
        // Both listeners are attached only when lastLocation returns non-null; otherwise nothing happens.
        lastKnown?.let {
            lastKnown.addOnSuccessListener(TaskExecutors.MAIN_THREAD, LocationUpdateLambda(activity))
            lastKnown.addOnCompleteListener(OnLastLocationCompleteListener(activity))
        }
    }
}
