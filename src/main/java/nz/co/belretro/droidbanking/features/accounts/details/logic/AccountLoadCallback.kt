/*
 * Handles the outcomes of an account action request for the details screen. Each outcome first
 * clears viewLogic.hashUpdatePending, then either refreshes the details or hides the content and
 * reports the failure. All state is read from and written to the shared
 * PersonalAccountDetailsViewLogic.
 */
package nz.co.belretro.droidbanking.features.accounts.details.logic

import accounts.actions.AccountActionsView
import app.events2.AccountsChangedEvent
import nz.co.belretro.droidbanking.R

class AccountLoadCallback(
    private val viewLogic: PersonalAccountDetailsViewLogic,
) : AccountActionsView.AccountActionsListener {

    override fun onAccountUpdated() {
        viewLogic.hashUpdatePending = false
        val account = viewLogic.accountRepository.getAccountByName(viewLogic.selectedAccountHash!!)
        // A closed or hidden account posts AccountsChangedEvent so listeners can reload. The
        // details are refreshed either way.
        if (account != null && (account.isClosed || account.hidden)) {
            viewLogic.eventBus.post(AccountsChangedEvent())
        }
        viewLogic.refreshAccountDetails()
    }

    override fun onError(code: Int, errorMessage: String?) {
        viewLogic.hashUpdatePending = false
        viewLogic.view!!.hideContent()
        // A null message becomes an empty string, so handleError always receives non-null text.
        viewLogic.view!!.handleError(code, errorMessage ?: "")
    }

    override fun onRequestFailure(errorCode: Int, errorMessage: String?) {
        viewLogic.hashUpdatePending = false
        viewLogic.view!!.hideContent()
        viewLogic.view!!.showTitle(viewLogic.context.getString(R.string.AccountDetails_RequestFailed))
    }
}
