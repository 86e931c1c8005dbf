/*
 * Runnable that performs one of two deferred actions chosen by kind, casting target to the type
 * that action needs. Kind 0 builds an intent to the personal account summary with
 * FLAG_ACTIVITY_CLEAR_TOP, fills it from the account in the agree-terms state, and posts it
 * through helpEvent. Any other kind scrolls the choose-rate activity's scroll view to the top.
 */
package app.eldarex.rollover

import android.content.Intent
import android.view.View
import money.display.AccountHashIntents
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverAgreeTermsViewModel
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRateActivity
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity
import nz.co.belretro.droidbanking.util.BundleWrapper

internal class RolloverNavigationRunnable(private val target: Any?, private val kind: Int) : Runnable {

    override fun run() {
        // kind 0 opens the account summary, any other kind scrolls the choose-rate screen to the top
        when (kind) {
            0 -> {
                // A target of the wrong type for its kind throws ClassCastException here or in the
                // else branch.
                val viewModel = target as RolloverAgreeTermsViewModel
                val intent = viewModel.androidFrameworkClassFactory.newIntentForClass(viewModel.application, PersonalAccountSummaryActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                val state = viewModel.state
                val account = state.account
                // A null account stops the run with IllegalArgumentException before any extras are
                // added, so no intent is posted.
                if (account == null) {
                    throw IllegalArgumentException("The home loan account can't be null")
                }

                val accountHash = account.accountHash
                AccountHashIntents.putAccountHash(intent, accountHash)
                BundleWrapper.putEnum(intent, "ASBWAT", account.type)
                BundleWrapper.putString(intent, "ASBWRAT", account.accountNumber)
                BundleWrapper.putString(intent, "ASBWEAI", account.enterpriseAccountId)

                viewModel.helpEvent.setValue(intent)
            }
            else -> {
                val activity = target as RolloverChooseRateActivity
                activity.viewBinding.scrollView.fullScroll(View.FOCUS_UP)
            }
        }
    }
}
