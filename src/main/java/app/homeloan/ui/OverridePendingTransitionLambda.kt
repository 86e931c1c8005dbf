/*
 * Applies the enter and exit animation resources of a PendingTransition to the activity through
 * overridePendingTransition, wrapped as a (PendingTransition) -> Unit.
 */
package app.homeloan.ui

import app.transition2.PendingTransition
import nz.co.belretro.droidbanking.accountshomeloans.account.ui.HomeLoanAccountSummaryActivity

class OverridePendingTransitionLambda(
    private val activity: HomeLoanAccountSummaryActivity
) : (PendingTransition) -> Unit {
    override fun invoke(pendingTransition: PendingTransition) {
        // Android applies this only when it runs right after the start or finish call it belongs
        // to.
        activity.overridePendingTransition(
            pendingTransition.enterAnimationResId,
            pendingTransition.exitAnimationResId
        )
    }
}
