/*
 * Shows a status message on the offers screen: the pair's first value is the StatusType and its
 * second is the text, both passed to statusMessage.show.
 */
package app.applynow.binding

import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView.StatusType
import app.applynow.databinding.ApplyNowOffersBinding

class ApplyNowInsuranceStatusHandler(private val binding: ApplyNowOffersBinding) : (Pair<StatusType, String>) -> Unit {
    override fun invoke(statusMessage: Pair<StatusType, String>) {
        binding.statusMessage.show(statusMessage.first, statusMessage.second)
    }
}
