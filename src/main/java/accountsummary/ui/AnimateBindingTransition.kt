/*
 * Runs on an event whose value is ignored and asks TransitionManager to animate the next layout
 * changes under the binding's root view.
 */
package accountsummary.ui

import android.transition.TransitionManager
import android.view.ViewGroup
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountSummaryActivityV2

class AnimateBindingTransition(val activity: BusinessAccountSummaryActivityV2) : Function1<Void?, Unit> {

    override fun invoke(event: Void?) {
        val binding = activity.binding
        TransitionManager.beginDelayedTransition(binding.getRoot() as ViewGroup)
    }
}
