/*
 * When the warning panel's animation ends, this posts the stored error event to the fragment's
 * view model and then closes the sheet.
 */
package app.landaza

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.payment.events.PaymentFrequencySelectedErrorEvent
import nz.co.belretro.droidbanking.payments.landaza.ui.LandaZaBottomSheetFragment

internal class DismissOnAnimationEndListener(val fragment: LandaZaBottomSheetFragment, val pair: Pair<String, PaymentFrequencySelectedErrorEvent>) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.viewModel.post(pair.second)
        // Skips dismissal when the fragment has no dialog.
        if (fragment.dialog != null)
            fragment.dismiss()
    }

}
