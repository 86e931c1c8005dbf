/*
 * Opens the swipe-reveal layout of the settings options cell at the given index; that child must
 * exist and be a ManageDevicesCell for the cast to succeed.
 */
package managedevices

import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesCell
import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesSettingsActivity

class RevealCellDelayedRunnable(private val activity: ManageDevicesSettingsActivity, private val position: Int) : Runnable {
    override fun run() {
        val cell = activity.binding.optionsLayout.getChildAt(position) as ManageDevicesCell
        cell.swipeRevealLayout.open(true)
    }
}
