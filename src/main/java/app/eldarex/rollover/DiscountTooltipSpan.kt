/*
 * A clickable span that, on tap, logs a RolloverOnline:hint event tagged as a user-originated
 * discount tooltip, then posts cancelable alert dialog parameters with the fixed message and an Ok
 * button on dialogEvent.
 */
package app.eldarex.rollover

import android.text.style.ClickableSpan
import android.view.View
import java.util.HashMap
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverAgreeTermsViewModel
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class DiscountTooltipSpan(private val viewModel : RolloverAgreeTermsViewModel, private val message : String): ClickableSpan() {
    override fun onClick(widget: View) {

        val data = HashMap<String,String>()
        data["eventOrigin"] = "User"
        data["hintType"] = "Tooltip"
        data["hint"] = "discount"
        viewModel.eventLogger.logEvent(EventDTO("RolloverOnline:hint", data))

        val description = SGMaterialAlertDialogFragment.DialogParams().apply {
            // The labelled this@ is needed because inside apply the bare name message means the
            // DialogParams field, which would otherwise be assigned to itself.
            this.message = this@DiscountTooltipSpan.message
            positiveText = viewModel.application.getString(R.string.Ok)
            isCancelable = true
        }

        viewModel.dialogEvent.value = description

    }
}
