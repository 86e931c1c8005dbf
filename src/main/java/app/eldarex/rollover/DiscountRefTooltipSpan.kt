/*
 * A clickable span that, on tap, logs a RolloverOnline:hint event tagged as a user-originated
 * discount tooltip, then posts alert dialog parameters with the message and an Ok button on the
 * view model's dialogEvent.
 */
package app.eldarex.rollover

import android.text.style.ClickableSpan
import android.view.View
import java.util.HashMap
import kotlin.jvm.internal.Ref
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverAgreeTermsViewModel
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class DiscountRefTooltipSpan(private val viewModel: RolloverAgreeTermsViewModel, private val messageRef: Ref.ObjectRef<String>) : ClickableSpan() {
    override fun onClick(widget: View) {

        val data = HashMap<String, String>()
        data["eventOrigin"] = "User"
        data["hintType"] = "Tooltip"
        data["hint"] = "discount"
        viewModel.eventLogger.logEvent(EventDTO("RolloverOnline:hint", data))

        val description = SGMaterialAlertDialogFragment.DialogParams().apply {
            // The message is read through the Ref at click time, so the dialog shows whatever was
            // last stored in messageRef.element, not its value when the span was built.
            message = messageRef.element
            positiveText = viewModel.application.getString(R.string.Ok)
            isCancelable = true
        }

        viewModel.dialogEvent.value = description

    }
}
