/*
 * Receives the outcome of applying an image to the newly opened account. Completion and plain
 * errors both hide progress and re-enable and clear the form. Completion also makes host.account
 * the session's current account when it is set.
 */
package accountflow

import app.images2.ResourceHandler
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.util.StringUtil

class SubmitCallback(private val host: AccountOpeningPresenter) : ResourceHandler.ResourceCallback {

    override fun onComplete() {
        host.view.hideProgress()
        // once the image has been applied, select the account
        val account = host.account
        if (account != null) {
            host.sessionProvider.setCurrentAccount(account)
        }
        host.view.enableForm()
        host.view.clearInput()
    }

    override fun onError(errorMessage: String) {
        host.view.hideProgress()
        // A blank message shows no alert, but the form is still reset.
        if (!StringUtil.isBlank(errorMessage))
            host.view.showAlert(errorMessage, host.context.getString(R.string.Close))
        host.view.enableForm()
        host.view.clearInput()
    }

    /**
     * Request failures go to the view's error reporting, and the form is left as it is.
     */
    override fun onRequestFailure(errorCode: Int, errorMessage: String) {
        host.view.hideProgress()
        host.view.reportError(errorCode, errorMessage)
    }
}
