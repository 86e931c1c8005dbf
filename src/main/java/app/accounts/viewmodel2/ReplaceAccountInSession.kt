/*
 * Swaps the given account into the session account list where the account hash matches, then runs
 * the session manager's pending-payment refresh and reset.
 */
package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import nz.co.belretro.droidbanking.domain.accounts.Account

class ReplaceAccountInSession(private val account: Account, private val sessionManager: SessionManager) : Function1<SessionState, Unit> {
    override fun invoke(model: SessionState) {
        // With no account list, or no matching hash, nothing is replaced, but both session manager
        // calls still run.
        model.accountList?.let { list ->
            val accounts = list.accounts
            // Only the first account with the same key is replaced
            for (i in accounts.indices) {
                if (accounts[i].accountHash == account.accountHash) {
                    accounts[i] = account
                    break
                }
            }
        }
        SessionManager.refreshIfPaymentsPending(sessionManager, model)
        SessionManager.resetSession(sessionManager)
    }
}
