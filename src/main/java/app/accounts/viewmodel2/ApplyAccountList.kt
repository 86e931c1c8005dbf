/*
 * Loads an account entry list into the session state: it keeps the entry list, rebuilds a fresh
 * account list from every entry's accounts and marks accounts as loaded before the session manager
 * steps run.
 */
package app.accounts.viewmodel2

import app.account.AccountEntryList
import app.account.AccountList
import app.accounts.viewmodel2.SessionManager.SessionState

class ApplyAccountList(private val accountEntries: AccountEntryList, private val sessionManager: SessionManager) : Function1<SessionState, Unit> {
    override fun invoke(model: SessionState) {
        model.accountEntryList = accountEntries
        model.accountList = AccountList()
        // Accounts are appended in entry order, then in each entry's own order; an entry with no
        // accounts adds nothing.
        accountEntries.entries.forEach { entry -> entry.account.forEach { model.accountList?.accounts?.add(it) } }
        model.accountsLoaded = true
        // The three session manager calls run only after the new list and the loaded flag are in
        // place.
        sessionManager.refreshSession()
        sessionManager.refreshIfPaymentsPending(model)
        sessionManager.resetSession()
    }
}
