/*
 * Opens the swipe-reveal layout of the login container's cell at the index, which must be non-null
 * and point at a ManageDevicesCell.
 */
package managedevices

import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesCell
import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesLoginActivity

class RevealCellRunnable(private val activity: ManageDevicesLoginActivity, private val position: Int?) : Runnable {
    override fun run() {
        val cell = activity.binding.container.getChildAt(position!!) as ManageDevicesCell
        cell.swipeRevealLayout.open(true)
    }
}
