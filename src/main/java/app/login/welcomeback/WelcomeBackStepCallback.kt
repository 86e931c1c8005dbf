/*
 * Requests focus when run as an action and shows an error on network state changes, casting the
 * one view model to WelcomeBackViewModel or PasswordEntryViewModel respectively; a view model of
 * another type throws ClassCastException.
 */
package app.login.welcomeback

import androidx.lifecycle.AndroidViewModel
import app.changepassword.PasswordEntryViewModel
import app.network3.NetworkService
import app.threading.ActionListener

class WelcomeBackStepCallback(private val viewModel: AndroidViewModel) : ActionListener, NetworkService.StateListener {
    override fun onAction() {
        (viewModel as WelcomeBackViewModel).requestFocusEvent.value = null
    }

    override fun onStateChanged(state: Boolean) {
        (viewModel as PasswordEntryViewModel).let { viewState ->
            if (state) {
                viewState.showGenericError()
            } else {
                viewState.showNoInternetError()
            }
        }
    }
}
