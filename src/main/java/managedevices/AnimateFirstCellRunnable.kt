/*
 * Plays the login activity's peek animation on the foreground of the container's first cell; an
 * empty container yields null, so nothing runs.
 */
package managedevices

import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesCell
import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesLoginActivity

class AnimateFirstCellRunnable(private val activity: ManageDevicesLoginActivity) : Runnable {
    override fun run() {
        activity.binding.container.getChildAt(0)?.let {
            (it as ManageDevicesCell).foregroundLayout.startAnimation(activity.peekAnimation)
        }
    }
}
