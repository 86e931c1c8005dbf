/*
 * Click handler that does the same as SaveBundleClickListener: it puts the selected accounts in a
 * new bundle and posts it through bundleResult, which the view observes as showAccountSelector.
 */
package app.notifications.setup

import android.view.View

class UpdateBundleClickListener (val viewModel: NotificationSetupViewModel) : View.OnClickListener {

    override fun onClick(view: View) {
        with(viewModel) {
            val bundle = androidFrameworkClassFactory.newBundle()
            NotificationBundle(bundle).apply {
                accounts = selectedAccounts
            }
            bundleResult.value = bundle
        }
    }
}
