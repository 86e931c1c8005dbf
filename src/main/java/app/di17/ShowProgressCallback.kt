/*
 * Raises the principal-amount loading flag when its action fires; ShowAccountPickerListener lowers
 * it.
 */
package app.di17

import app.threading.ActionListener

class ShowProgressCallback(private val viewModel: PrincipalAmountViewModel) : ActionListener {

    override fun onAction() {
        viewModel.loadingEvent.event.value = true
    }
}
