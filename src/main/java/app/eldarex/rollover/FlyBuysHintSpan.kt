/*
 * A clickable span that, when tapped, logs a FlyBuys tooltip event and hands alert dialog
 * parameters to the view model, with the message, the detail as footer and an OK button.
 */
package app.eldarex.rollover

import android.text.style.ClickableSpan
import android.view.View
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverChooseRateListViewModel
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class FlyBuysHintSpan(
    val viewModel: RolloverChooseRateListViewModel,
    val message: String,
    val detail: String
) : ClickableSpan() {

    override fun onClick(widget: View) = with(viewModel) {

        val eventData = HashMap<String, String>()
        eventData["eventOrigin"] = "User"
        eventData["hintType"] = "Tooltip"
        eventData["hint"] = "FlyBuys"
        // This event name differs from the one used by the product summary and rate lock spans.
        eventLoggerProvider.logEvent(EventDTO("RolloverOnline:hint", eventData))
        val params = SGMaterialAlertDialogFragment.DialogParams()
        // The title is set empty rather than left at the DialogParams default.
        params.title = ""
        params.message = message
        params.footer = detail
        params.positiveText = application.getString(R.string.Ok)
        params.isCancelable = true
        // The dialog is only requested here, by setting dialogEvent; showing it is left to
        // whatever observes that value.
        dialogEvent.value = params
    }
}
