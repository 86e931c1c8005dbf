/*
 * Takes a non-null cell index and posts a reveal of that options cell, to run 25 ms later on the
 * options layout's queue.
 */
package managedevices

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesSettingsActivity

class ScheduleCellRevealDelayedLambda(private val activity: ManageDevicesSettingsActivity) : Lambda<Unit>(1), Function1<Int?, Unit> {
    override fun invoke(index: Int?) {
        val position = index!!
        activity.binding.optionsLayout.postDelayed(RevealCellDelayedRunnable(activity, position), 25)
    }
}
