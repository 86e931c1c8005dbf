/*
 * Shows the given text in the activity's status message view, always styled as a success message.
 */
package app.ui.callbacks

import nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountSummaryActivityV2
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView

class StatusMessageShower(private val activity: YouWealthAccountSummaryActivityV2) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.binding.statusMessage.show(StatusMessageView.StatusType.SUCCESS, message)
    }
}
