/*
 * Handles a click on an account summary view by branching on the integer type given at
 * construction. Type 0 turns the account's share description into a plain-text send intent, wraps
 * it in a share intent and publishes it on the view model's _intentEvent. Every other type hands
 * the account to launchTransferFund. Both branches do nothing when the view model returns no
 * account, and each reports an event only after its action has run.
 */
package app.accountsummary.actions

import android.view.View
import androidx.lifecycle.AndroidViewModel
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountSummaryViewModelV2
import nz.co.belretro.droidbanking.seldetec.youwealthv2.logic.YouWealthAccountSummaryViewModelV2

/** Type 0 shares the ZensaZo account; any other type starts a YouWealth fund transfer. */
class AccountSummaryClickListener(
    private val viewModel: AndroidViewModel,
    private val type: Int
) : View.OnClickListener {
    /**
     * Type 0 must be paired with the ZensaZo view model and any other type with the YouWealth
     * one, or the cast throws.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val viewModelTyped = (viewModel as ZensaZoAccountSummaryViewModelV2)
                val zensaZoAccount = viewModelTyped.getZensaZoAccount()
                if (zensaZoAccount != null) {
                    val androidFacade = viewModelTyped.androidFacade
                    val shareIntent = androidFacade.newActionIntent("android.intent.action.SEND")
                        .apply {
                            setType("text/plain")
                            putExtra("android.intent.extra.TEXT", zensaZoAccount.shareDescription())
                        }
                    val finalShareIntent =
                        androidFacade.newShareIntent(shareIntent, null as CharSequence?)
                    viewModelTyped._intentEvent.value = finalShareIntent

                    // The balance-loaded event fires only after the share intent has been
                    // published.
                    viewModelTyped.accountEventListener.onBalanceLoaded(zensaZoAccount)
                }
            }

            else -> {
                val viewModelTyped = (viewModel as YouWealthAccountSummaryViewModelV2)
                val youWealthAccount = viewModelTyped.getYouWealthAccount()
                if (youWealthAccount != null) {
                    viewModelTyped.launchTransferFund(youWealthAccount)
                    // onAlertDismissed receives the same account immediately after the transfer is
                    // launched.
                    viewModelTyped.youWealthEventLoggerProviderV2.onAlertDismissed(youWealthAccount)
                }
            }
        }
    }
}
