/*
 * Click listener that asks the view model to show the term picker.
 */
package app.termdeposit

import android.view.View

internal class WizardBackClickListener(private val viewModel: TermDepositNorleLorViewModel) :
    View.OnClickListener {
    override fun onClick(v: View) {
        viewModel.showTermPicker()
    }
}
