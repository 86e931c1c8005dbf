/*
 * Takes a non-null cell index and posts the peek animation for that options cell, to run 500 ms
 * later on the options layout's queue.
 */
package managedevices

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesSettingsActivity

class ScheduleCellRevealLambda(private val activity: ManageDevicesSettingsActivity) : Lambda<Unit>(1), Function1<Int?, Unit> {
    override fun invoke(index: Int?) {
        val position = index!!
        activity.binding.optionsLayout.postDelayed(AnimateCellAtIndexRunnable(activity, position), 500)
    }
}
