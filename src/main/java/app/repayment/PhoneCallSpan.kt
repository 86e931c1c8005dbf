/*
 * Clickable span drawn without an underline. On click it builds a tel: URI from the phone number
 * string resource and posts a dial intent through the view model's activityEvents.
 */
package app.repayment

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.telsara.meldavex.logic.MeldaVexStandardAssessmentPanelViewModel

class PhoneCallSpan(val viewModel: MeldaVexStandardAssessmentPanelViewModel) : ClickableSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText=false
    }

    override fun onClick(widget: View) {
        viewModel.apply {
            val uri = androidFrameworkClassFactory.parseUri("tel:${app.getString(R.string.ChangeRepayment_LegalChat_PhoneNumber)}")
            val intent = androidFrameworkClassFactory.newViewIntent(uri, Intent.ACTION_DIAL)
            activityEvents.value = intent
        }
    }
}
