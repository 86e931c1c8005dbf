/*
 * Shows a status message on the categories screen by passing the pair's StatusType and text to the
 * binding's statusMessage view.
 */
package app.applynow.binding

import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView.StatusType
import app.applynow.databinding.ApplyNowCategoriesBinding

class ApplyNowStatusHandler(private val binding: ApplyNowCategoriesBinding) : (Pair<StatusType, String>) -> Unit {
    override fun invoke(statusMessage: Pair<StatusType, String>) {
        binding.statusMessage.show(statusMessage.first, statusMessage.second)
    }
}
