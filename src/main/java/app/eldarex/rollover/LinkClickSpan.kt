/*
 * A clickable span that, on tap, builds a view intent for the URL it was given and posts it to the
 * view model.
 */
package app.eldarex.rollover

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverAgreeTermsViewModel

class LinkClickSpan(private val viewModel : RolloverAgreeTermsViewModel, private val url : String): ClickableSpan() {
    override fun onClick(widget: View) {
        val visit = viewModel.androidFrameworkClassFactory.newActionIntent(Intent.ACTION_VIEW).apply {
            data = viewModel.androidFrameworkClassFactory.parseUri(url)
        }
        // The intent goes out on settingsEvent of RolloverAgreeTermsViewModel, not on the
        // intentEvent that the RolloverViewModel spans use.
        viewModel.settingsEvent.value = visit
    }
}
