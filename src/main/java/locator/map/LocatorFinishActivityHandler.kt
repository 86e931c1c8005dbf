/*
 * Finishes the fragment's host activity when invoked, and does nothing while the fragment is
 * detached.
 */
package locator.map

import nz.co.belretro.droidbanking.locator.map.ui.LocatorMapFragment

class LocatorFinishActivityHandler(val fragment: LocatorMapFragment)
    : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        fragment.activity?.finish()
    }
}
