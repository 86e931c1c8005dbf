/*
 * Queues a RolloverNavigationRunnable built from the choose-rate activity and the value 1 on its
 * scroll view, so it runs on a later UI-thread pass.
 */
package app.rollover.callbacks

import app.eldarex.rollover.RolloverNavigationRunnable
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRateActivity

class ChooseRatePostAction(val activity: RolloverChooseRateActivity) :
    Function1<Void?, Unit> {
    override fun invoke(v: Void?) {
        activity.viewBinding.scrollView.post(RolloverNavigationRunnable(activity, 1))
    }
}
