/*
 * Invoked with no payload, it tells TransitionManager to animate the next layout changes made
 * inside the activity's footer layout.
 */
package app.cashflow

import androidx.transition.TransitionManager
import nz.co.belretro.droidbanking.activity.cashflow.ui.CashFlowActivity

internal class BeginDelayedTransitionHandler(val activity: CashFlowActivity) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        TransitionManager.beginDelayedTransition(activity.binding.footerLayout)
    }
}
