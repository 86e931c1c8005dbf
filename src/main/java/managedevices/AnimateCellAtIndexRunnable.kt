/*
 * Plays the settings activity's peek animation on the foreground of the options cell at the given
 * index, and does nothing if the layout has too few children for that index.
 */
package managedevices

import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesCell
import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesSettingsActivity

class AnimateCellAtIndexRunnable(private val activity: ManageDevicesSettingsActivity, private val position: Int) : Runnable {
    override fun run() {
        if (activity.binding.optionsLayout.childCount > position) {
            activity.binding.optionsLayout.getChildAt(position)?.let {
                (it as ManageDevicesCell).foregroundLayout.startAnimation(activity.peekAnimation)
            }
        }
    }
}
