/*
 * Confirming the lump-sum dialog builds the lump-sum activity intent for the given home loan,
 * records analytics, and starts that activity for result with request code 891. Cancelling does
 * nothing.
 */
package nz.co.belretro.droidbanking.features.accounts.details.logic

import accountsummary.DialogActions
import accounts4.HomeLoanAccount
import nz.co.belretro.droidbanking.domain.Resource
import nz.co.belretro.droidbanking.modules.addressables.AccountsEldaRexAddressable

class LumpSumNavigator(
    private val account: HomeLoanAccount,
    private val viewLogic: PersonalAccountDetailsViewLogic,
) : DialogActions {

    override fun onConfirm() {
        val lumpSumActivityIntent = viewLogic.activityIntentRouter.createIntent(
            AccountsEldaRexAddressable.LumpSumActivity,
            AccountsEldaRexAddressable.LumpSumActivity.Arguments(account.enterpriseAccountId, null),
        )
        // If accountActionsProvider judges the account ineligible, the funds-transfer-to
        // permission is added to it before the activity starts.
        if (!viewLogic.accountActionsProvider.isEligible(account)) {
            account.addPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_TO)
        }
        viewLogic.sendLumpSumAnalytics(account, true)
        viewLogic.view!!.startActivityForResult(891, lumpSumActivityIntent)
    }

    override fun onCancel() = Unit
}
