package locator.map

import nz.co.belretro.droidbanking.locator.map.ui.LocatorActivity
import t7.k_2

class StartLocationUpdatesLambda(private val activity: LocatorActivity): (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        val lastKnown = activity.fusedLocationClient.a()
        // Both listeners are attached only when a() returns non-null; otherwise nothing happens.
        lastKnown?.let {
            lastKnown.f(k_2.a, LocationUpdateLambda(activity))
            lastKnown.c(OnLastLocationCompleteListener(activity))
        }
    }
}
