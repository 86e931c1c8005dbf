/*
 * Click listener that shows the term picker, just as the back listener does.
 */
package app.termdeposit

import android.view.View

internal class WizardNextClickListener(private val viewModel: TermDepositNorleLorViewModel) :
    View.OnClickListener {
    override fun onClick(v: View) {
        viewModel.showTermPicker()
    }
}
