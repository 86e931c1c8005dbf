/*
 * A clickable span that, on tap, builds a view intent for a fixed interest-rate-types web page and
 * posts it on the view model's intentEvent.
 */
package app.eldarex.rollover

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View

class InterestRateTypesSpan(private val viewModel : RolloverViewModel) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = viewModel.frameworkClassFactory.newActionIntent(Intent.ACTION_VIEW).apply {
            data = viewModel.frameworkClassFactory.parseUri("https://www.bank.example/goto/interestratetypes")
        }

        viewModel.intentEvent.value = intent
    }
}
