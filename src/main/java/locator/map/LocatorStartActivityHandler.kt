/*
 * Starts each received intent through the fragment's own startActivity rather than through its
 * host activity.
 */
package locator.map

import android.content.Intent
import nz.co.belretro.droidbanking.locator.map.ui.LocatorMapFragment

class LocatorStartActivityHandler(
        val fragment: LocatorMapFragment
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        fragment.startActivity(intent)
    }
}
