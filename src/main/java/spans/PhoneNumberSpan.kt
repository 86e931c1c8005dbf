package spans

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.telsara.lumpsum.logic.ArrearsAssessmentPanelViewModel

/** The bank's phone number in the arrears panel's legal text: a tap opens the dialler with it. */
class PhoneNumberSpan(private val viewModel: ArrearsAssessmentPanelViewModel) : ClickableSpan() {
    override fun onClick(widget: View) {
        val number = viewModel.app.getString(R.string.Lumpsum_Arrears_LegalChat_PhoneNumber).filterNot { it.isWhitespace() }
        viewModel.startActivityEvent.value = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
    }
}
