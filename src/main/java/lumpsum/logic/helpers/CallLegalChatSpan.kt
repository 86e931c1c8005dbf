/*
 * Clickable text span that opens the phone dialer with the legal chat number, and draws its text
 * without an underline.
 */
package lumpsum.logic.helpers

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.telsara.lumpsum.logic.StandardAssessmentPanelViewModel

class CallLegalChatSpan(private val model: StandardAssessmentPanelViewModel) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The dial intent goes out through startActivityEvent rather than being started here, so
        // the span needs no Context of its own.
        model.startActivityEvent.value = model.androidFrameworkClassFactory.newViewIntent(
            model.androidFrameworkClassFactory.parseUri("tel:${model.app.getString(R.string.Lumpsum_LegalChat_PhoneNumber)}"),
            Intent.ACTION_DIAL)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // Because super is not called, ClickableSpan's default link colour is not applied either.
        textPaint.isUnderlineText = false
    }
}
