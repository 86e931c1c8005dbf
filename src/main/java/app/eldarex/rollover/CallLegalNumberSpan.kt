/*
 * A clickable text span that, when tapped, builds a dial intent for the legal call-us number
 * string resource and posts it on the view model's intentEvent.
 */
package app.eldarex.rollover

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import nz.co.belretro.droidbanking.accountsEldaRex.R

class CallLegalNumberSpan(private val viewModel: RolloverViewModel): ClickableSpan() {

    override fun onClick(widget: View) {
        viewModel.apply {
            val intent = frameworkClassFactory.newActionIntent(Intent.ACTION_DIAL).apply {
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does
                // not place the call.
                data = frameworkClassFactory.parseUri("tel:${application.getString(R.string.HomeLoan_Rollover_LegalCallUsNumber)}")
            }
            intentEvent.value = intent
        }
    }
}
