package app.injection4

import accounts4.ZensaZoAccount
import accountsummary.DialogActions
import kotlin.Pair
import zensazo.changefund.listeners.ActivityIntentFactory
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.ui.ChangeFundZensaZoActivity

/**
 * Handles the default-fund message actions. Cancel leaves the screen as it is.
 */
class FundChangeListener(val viewModel: ZensaZoDetailsViewModel,
                         val account: ZensaZoAccount) : DialogActions {

    override fun onCancel() {
        // do nothing
    }

    override fun onConfirm() {
        val intentClass = ChangeFundZensaZoActivity::class.java
        // The intent comes from the view model's factory rather than being constructed directly.
        val startIntent = viewModel.androidFrameworkClassFactory.newIntentForClass(viewModel.app, intentClass)

        // The factory puts the account hash and the boolean flag under these keys. The extra key
        // strings must match what ChangeFundZensaZoActivity reads.
        ActivityIntentFactory(startIntent, viewModel.androidFrameworkClassFactory)
                .apply {
                    putString("CFKSBWAH", account.accountHash)
                    putBoolean("CFKSBWFDP", true)
                }

        // The view receives the intent through events.startActivityForResult, with 900 as the
        // request code.
        viewModel.startActivityLiveData.value = Pair(startIntent, 900)
    }
}
