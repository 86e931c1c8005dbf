/*
 * Hides the keyboard, then hands a WelcomeBackStepCallback to the dispatcher with zero delay to
 * request focus.
 */
package app.login.welcomeback

import app.threading.ActionListener

class WelcomeBackResetCallback(val viewModel: WelcomeBackViewModel) : ActionListener {
    override fun onAction() {
        viewModel.hideKeyboardEvent.value = null

        val callback = WelcomeBackStepCallback(viewModel)
        viewModel.delayedCallbackProvider.createTracker(callback, 0)
    }
}
