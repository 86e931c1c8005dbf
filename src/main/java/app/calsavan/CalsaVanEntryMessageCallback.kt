/*
 * Forwards each message string unchanged to the entry fragment's notifyHost method.
 */
package app.calsavan

import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.ui.CalsaVanEntryFragment

class CalsaVanEntryMessageCallback(private val fragment: CalsaVanEntryFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.notifyHost(message)
    }
}
