package callbacks

import app.applynow.databinding.ApplyNowOffersBinding
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView

/**
 * Shows a status message (its type first, its text second) in the offers screen's status banner.
 */
class StatusMessagesObserver(private val binding: ApplyNowOffersBinding) : (Pair<StatusMessageView.StatusType, String>) -> Unit {
    override fun invoke(statusMessage: Pair<StatusMessageView.StatusType, String>) {
        binding.statusMessage.show(statusMessage.first, statusMessage.second)
    }
}
