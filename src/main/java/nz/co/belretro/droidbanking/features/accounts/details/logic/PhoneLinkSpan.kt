/*
 * A clickable text span that opens the dialer prefilled with phoneNumber, using an ACTION_DIAL
 * intent with a tel: URI, so the user still places the call themselves.
 */
package nz.co.belretro.droidbanking.features.accounts.details.logic

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View

class PhoneLinkSpan(
    private val viewLogic: PersonalAccountDetailsViewLogic,
    private val phoneNumber: String,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = viewLogic.intentProvider.newActionIntent(Intent.ACTION_DIAL)
        intent.data = viewLogic.intentProvider.parseUri("tel:$phoneNumber")
        viewLogic.view!!.startActivity(intent)
    }
}
