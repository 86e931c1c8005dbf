/*
 * Shows an error's message as a warning in the fragment's status panel, making the confirmation
 * text visible before the panel is shown.
 */
package app.landaza

import app.payment.events.PaymentFrequencySelectedErrorEvent
import nz.co.belretro.droidbanking.payments.landaza.ui.LandaZaBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel

internal class ShowWarningLambda(val fragment: LandaZaBottomSheetFragment) : (Pair<String, PaymentFrequencySelectedErrorEvent>) -> Unit {
    override fun invoke(pair: Pair<String, PaymentFrequencySelectedErrorEvent>) {
        with(fragment.binding) {
            statusPanel.confirmationText.set(pair.first)
            statusPanel.confirmationTextVisible.set(true)
            // The listener posts the error event and dismisses the sheet only once the panel's
            // animation ends.
            statusPanel.show(DismissOnAnimationEndListener(fragment = fragment, pair = pair),
                            SGStatusPanel.Status.WARNING)
        }
    }
}
