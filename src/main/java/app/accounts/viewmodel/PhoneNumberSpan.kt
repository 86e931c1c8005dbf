package app.accounts.viewmodel

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.google.android.play.core.assetpacks.d1_2
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountSummaryViewModelV2

class PhoneNumberSpan(
    private val viewModel: BusinessAccountSummaryViewModelV2,
    private val text: String,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val androidFacade = viewModel.androidFacade
        val sb = StringBuilder()
        for (c in text) {
            // Characters for which d1_2.g returns true are dropped; only the rest go into the tel:
            // URI.
            if (!d1_2.g(c)) sb.append(c)
        }
        // ACTION_DIAL opens the dialler with the number filled in; it does not place the call.
        val parsedUri = androidFacade.parseUri("tel:$sb")
        viewModel.externalActivityIntent.setValue(
            androidFacade.newViewIntent(parsedUri, Intent.ACTION_DIAL)
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // super is not called, so the span keeps the surrounding text colour instead of the link
        // colour.
        ds.isUnderlineText = false
    }
}
