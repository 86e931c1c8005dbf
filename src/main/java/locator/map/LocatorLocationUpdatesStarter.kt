package locator.map

import app.maps.SuccessListenerAdapter
import nz.co.belretro.droidbanking.locator.map.ui.LocatorMapFragment
import t7.k_2

class LocatorLocationUpdatesStarter(val fragment: LocatorMapFragment) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        val lastLocationTask = fragment.fusedLocationClient
            .a()
        // The same task feeds LocatorLocationHandler and LocatorLastLocationListener, and each one
        // filters its own input.
        lastLocationTask.f(k_2.a, SuccessListenerAdapter(LocatorLocationHandler(fragment)))
        lastLocationTask.c(LocatorLastLocationListener(fragment))
    }
}
