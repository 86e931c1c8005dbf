/*
 * A clickable text span that, when tapped, opens a fixed hardship assistance web page through an
 * ACTION_VIEW intent, using the shared view logic's intent provider and view.
 */
package nz.co.belretro.droidbanking.features.accounts.details.logic

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View

class HardshipAssistanceSpan(private val viewLogic: PersonalAccountDetailsViewLogic) : ClickableSpan() {

    override fun onClick(widget: View) {
        val intent = viewLogic.intentProvider.newActionIntent(Intent.ACTION_VIEW)
        intent.data = viewLogic.intentProvider.parseUri("https://www.bank.example/goto/hardship-assistance")
        viewLogic.view!!.startActivity(intent)
    }
}
