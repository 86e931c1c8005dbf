/*
 * A clickable span that, when tapped, logs a rate lock tooltip event and hands alert dialog
 * parameters to a RolloverViewModel.
 */
package app.eldarex.rollover

import android.text.style.ClickableSpan
import android.view.View
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class RateLockHintSpan(val viewModel: RolloverViewModel, val message: String) :
    ClickableSpan() {
    override fun onClick(widget: View) = with(viewModel) {
        val eventData = HashMap<String, String>()
        eventData["eventOrigin"] = "User"
        eventData["hintType"] = "Tooltip"
        eventData["hint"] = "ratelock"
        // This view model exposes its logger as eventLogger, not eventLoggerProvider as in the
        // other hint spans.
        eventLogger.logEvent(EventDTO("Refix homeloan:hint", eventData))
        val params = SGMaterialAlertDialogFragment.DialogParams()
        // No title is assigned, unlike the other hint spans, so the title keeps the DialogParams
        // default.
        params.message = message
        params.positiveText = application.getString(R.string.Ok)
        params.isCancelable = true
        // The dialog appears only when an observer of dialogEvent shows it.
        dialogEvent.value = params
    }
}
