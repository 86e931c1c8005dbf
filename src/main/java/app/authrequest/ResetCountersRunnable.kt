/*
 * When run, puts the view model's state into a busy look: buttons disabled, progress shown.
 */
package app.authrequest

import android.view.View

internal class ResetCountersRunnable(val viewModel: AuthenticationRequestViewModel):
    Runnable {
    override fun run() {
        with(viewModel.state) {
            buttonsEnabled.set(false)
            progressVisibility.set(View.VISIBLE)
        }
    }
}
