/*
 * A clickable text span that, when tapped, asks the repayment view model to open a fixed URL.
 */
package app.factories

import android.text.style.ClickableSpan
import android.view.View

class ProductLinkSpan(private val viewModel: ChangeRepaymentViewModel) : ClickableSpan() {
    override fun onClick(view: View) { viewModel.uiEvents.openUrl.setValue("https://www.bank.example/goto/products/cga") }
}
