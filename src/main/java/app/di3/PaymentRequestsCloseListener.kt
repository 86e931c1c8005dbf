/*
 * On action, shows the view model's error message with an empty request type.
 */
package app.di3

import app.threading.ActionListener

class PaymentRequestsCloseListener (private val viewModel: PaymentRequestsViewModel) : ActionListener
{
    override fun onAction() {
        viewModel.showErrorMessage("")
    }
}
