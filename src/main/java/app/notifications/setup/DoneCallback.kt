/*
 * Action that moves the setup view model into its done state when fired.
 */
package app.notifications.setup

import app.threading.ActionListener

class DoneCallback(val viewModel: NotificationSetupViewModel) : ActionListener {
    override fun onAction() {
        viewModel.showDoneState()
    }
}
