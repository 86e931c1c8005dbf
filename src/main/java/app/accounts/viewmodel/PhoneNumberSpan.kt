/*
 * Clickable span for phone-number text that opens the dialer prefilled with the number and draws
 * without an underline.
 */
package app.accounts.viewmodel

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountSummaryViewModelV2

class PhoneNumberSpan(
    private val viewModel: BusinessAccountSummaryViewModelV2,
    private val text: String,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val androidFacade = viewModel.androidFacade
        val sb = StringBuilder()
        for (c in text) {
            // Whitespace is dropped; only the rest goes into the tel:
            // URI.
            if (!c.isWhitespace()) sb.append(c)
        }
        // For example, the text "0800 123 456" gives tel:0800123456. The intent is published via
        // externalActivityIntent with ACTION_DIAL, which opens the dialer rather than placing the
        // call.
        val parsedUri = androidFacade.parseUri("tel:$sb")
        viewModel.externalActivityIntent.setValue(
            androidFacade.newViewIntent(parsedUri, Intent.ACTION_DIAL)
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
