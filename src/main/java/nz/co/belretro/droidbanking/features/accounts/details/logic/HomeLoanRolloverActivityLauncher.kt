/*
 * Dialog actions for a home loan rollover. On confirm it looks up the selected account by its
 * hash. If the account is found, it starts the rollover activity for result with request code 889
 * and the account's enterprise ID. A missing account is only logged to Crashlytics, and cancelling
 * does nothing.
 */
package nz.co.belretro.droidbanking.features.accounts.details.logic

import accountsummary.DialogActions
import nz.co.belretro.droidbanking.modules.addressables.AccountsEldaRexAddressable

class HomeLoanRolloverActivityLauncher(private val viewLogic: PersonalAccountDetailsViewLogic) : DialogActions {

    override fun onConfirm() {
        viewLogic.accountRepository.getAccountByName(viewLogic.selectedAccountHash!!)
            ?.let { account ->
                viewLogic.activityIntentRouter.createIntent(
                    AccountsEldaRexAddressable.RolloverActivity,
                    AccountsEldaRexAddressable.RolloverActivity.Arguments(enterpriseAccountId = account.enterpriseAccountId),
                ).also { viewLogic.view!!.startActivityForResult(889, it) }
            } ?: run {
            viewLogic.crashlyticsProvider.log("No home loan account found in session with given hash.")
        }
    }

    override fun onCancel() = Unit
}
