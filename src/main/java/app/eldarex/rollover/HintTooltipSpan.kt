/*
 * A clickable span that, on tap, logs a RolloverOnline:hint tooltip event whose hint value is the
 * one passed in, then posts cancelable alert dialog parameters with the message and an Ok button
 * on dialogEvent.
 */
package app.eldarex.rollover

import android.text.style.ClickableSpan
import android.view.View
import java.util.HashMap
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverAgreeTermsViewModel
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class HintTooltipSpan(private val hint : String, private val viewModel : RolloverAgreeTermsViewModel, private val message : String): ClickableSpan() {
    override fun onClick(widget: View) {

        val data = HashMap<String,String>()
        data["eventOrigin"] = "User"
        data["hintType"] = "Tooltip"
        data["hint"] = hint
        viewModel.eventLogger.logEvent(EventDTO("RolloverOnline:hint", data))

        val description = SGMaterialAlertDialogFragment.DialogParams().apply {
            // The labelled this@ picks the span's message; inside apply the bare name refers to
            // the DialogParams field.
            this.message = this@HintTooltipSpan.message
            positiveText = viewModel.application.getString(R.string.Ok)
            isCancelable = true
        }

        viewModel.dialogEvent.value = description

    }
}
