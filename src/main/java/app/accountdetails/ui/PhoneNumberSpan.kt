/*
 * Clickable span that starts the dialer for one phone number. A click builds a tel URI through the
 * view model's class factory and posts a dial intent to its startActivityEvent for observers.
 */
package app.accountdetails.ui

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import nz.co.belretro.droidbanking.telsara.accountdetails.logic.AccountSummaryArrearsWarningViewModel

class PhoneNumberSpan(
    val viewModel: AccountSummaryArrearsWarningViewModel,
    val phoneNumber: String,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // Whitespace is dropped before the tel: URI is built.
        val uri = ("tel:" + phoneNumber.filterNot { it.isWhitespace() })
            .let(viewModel.androidFrameworkClassFactory::parseUri)

        viewModel.startActivityEvent.value = viewModel.androidFrameworkClassFactory
            .newViewIntent(uri, Intent.ACTION_DIAL)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // Removes the default link underline and leaves the rest of the paint unchanged.
        textPaint.isUnderlineText = false
    }
}
