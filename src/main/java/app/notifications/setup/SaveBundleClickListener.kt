/*
 * Click handler that sends the selected accounts back: it wraps a new bundle, stores the list in
 * it, and posts it through bundleResult.
 */
package app.notifications.setup

import android.view.View

class SaveBundleClickListener (val viewModel: NotificationSetupViewModel) : View.OnClickListener {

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
