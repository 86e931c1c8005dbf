/*
 * Network state listener registered after a no-connection enrollment error: when connected it
 * shows the generic error with the callback, otherwise the no-internet dialog.
 */
package app.di11

import app.network3.NetworkService

class ConnectionCheckCallback(
    val viewModel: BiometricSetupViewModel,
) : NetworkService.StateListener {
    override fun onStateChanged(isConnected: Boolean) {
        if (isConnected) {
            viewModel.showErrorOrDefault()
        } else {
            viewModel.showNoInternetDialog()
        }
    }
}
