/*
 * A clickable span that, when tapped, logs a product summary tooltip event and hands alert dialog
 * parameters with the message and an OK button to the view model's dialogEvent.
 */
package app.eldarex.rollover

import android.text.style.ClickableSpan
import android.view.View
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverChooseRateListViewModel
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ProductSummaryHintSpan(
    val viewModel: RolloverChooseRateListViewModel,
    val message: String
) : ClickableSpan() {

    override fun onClick(widget: View) = with(viewModel) {
        val eventData = HashMap<String, String>()
        eventData["eventOrigin"] = "User"
        eventData["hintType"] = "Tooltip"
        eventData["hint"] = "product summary"
        // Uses the same event name as RateLockHintSpan; only the "hint" value tells the two apart.
        eventLoggerProvider.logEvent(EventDTO("Refix homeloan:hint", eventData))
        val params = SGMaterialAlertDialogFragment.DialogParams()
        params.title = ""
        params.message = message
        // No footer is set here, unlike FlyBuysHintSpan, so this dialog carries only the message.
        params.positiveText = application.getString(R.string.Ok)
        params.isCancelable = true
        dialogEvent.value = params
    }
}
