/*
 * Applies a PendingTransition to the summary activity by passing its enter and exit animation
 * resource ids to overridePendingTransition. Call it right after starting or finishing an
 * activity.
 */
package app.ui.callbacks

import app.transition.PendingTransition
import nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountSummaryActivityV2

class PendingTransitionOverrider(private val activity: YouWealthAccountSummaryActivityV2) :
    (PendingTransition) -> Unit {
    override fun invoke(transition: PendingTransition) {
        activity.overridePendingTransition(transition.enterAnimationResourceId, transition.exitAnimationResourceId)
    }
}
