/*
 * Applies a pending transition's enter and exit animation resources to the activity; this only
 * takes effect when called right after starting or finishing an activity.
 */
package zensazo.summary.ui

import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui.ZensaZoAccountSummaryActivityV2
import app.transition.PendingTransition

class TransitionAnimationAction(private val activity: ZensaZoAccountSummaryActivityV2) : Function1<PendingTransition, Unit> {

    override fun invoke(pendingTransition: PendingTransition) {
        this.activity.overridePendingTransition(pendingTransition.enterAnimationResourceId, pendingTransition.exitAnimationResourceId)
    }
}
