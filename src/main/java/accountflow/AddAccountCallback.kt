/*
 * Handles the result of the account-opening request for its host presenter. On success it stores
 * the new account on the host, flushes analytics and then applies an image: a pending intent
 * first, else a named stock image, else it resets the form at once. Both failure callbacks hide
 * progress and pass the message and code to the host.
 */
package accountflow

import app.connection.ListenableConnection
import accounts2.CachedImage
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account

class AddAccountCallback(private val host: AccountOpeningPresenter) : ListenableConnection.ResultListener<Account> {
    override fun onMessage(responseCode: Int, errorMessage: String) {
        host.view.hideProgress()
        // The only difference from onError is the third flag passed to showMessage: true
        // here, false there.
        host.showMessage(errorMessage, responseCode, true, true)
    }

    override fun onSuccess(account: Account) {
        // Kept on the host because SubmitCallback.onComplete later reads host.account to make it
        // the current account.
        host.account = account
        host.analyticsProvider.flush()
        if (host.selectedOpeningType != null) {
            host.analyticsProvider.flush()
        }
        host.alertSocialIntegrationServiceAndTrackAnalytics()

        host.analyticsProvider.flush()
        host.view.hideProgress()
        val pendingIntent = host.pendingIntent
        val context = host.context
        val networkStatusProvider = host.imagePresenter
        // A pending intent takes priority, and the stock image is consulted only when there is
        // none. Progress is shown again while either image is applied.
        if (pendingIntent != null) {
            val title = context.getString(R.string.PersonalAppImagesProvider_ApplyingImageDialog)
            host.view.showProgress(title)
            networkStatusProvider.handleIntentResource(pendingIntent, account, "AddAccount")
        } else {
            val stockImageProvider = host.stockImagesProvider
            var resource: CachedImage? = null
            val stockImageName = stockImageProvider.name
            if (stockImageName != null) {
                resource = stockImageProvider.getResource(stockImageName)
            }
            if (resource != null) {
                val title = context.getString(R.string.PersonalAppImagesProvider_ApplyingImageDialog)
                host.view.showProgress(title)
                networkStatusProvider.handleResource(resource, account, "AddAccount")
            } else {
                // There is no image to apply, so the form is re-enabled and cleared here rather
                // than after an image step.
                host.analyticsProvider.flush()
                host.view.enableForm()
                host.view.clearInput()
            }
        }
    }

    override fun onError(responseCode: Int, errorMessage: String) {
        host.view.hideProgress()
        host.showMessage(errorMessage, responseCode, false, true)
    }
}
