/*
 * A clickable span that builds an ACTION_VIEW intent for the pricing page and sets it on
 * intentEvent; nothing is started from here directly.
 */
package app.eldarex.rollover

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View

class UnderstandingPricingSpan(val viewModel: RolloverViewModel) : ClickableSpan() {
    override fun onClick(widget: View) = with(viewModel) {
        val intent = frameworkClassFactory.newActionIntent(Intent.ACTION_VIEW)
        intent.data =
            frameworkClassFactory.parseUri("https://www.bank.example/goto/understanding-pricing-category")
        intentEvent.value = intent
    }
}
