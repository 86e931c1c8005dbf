/*
 * Reports whether the session holds any pending entries; an empty collection gives false.
 */
package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

object HasPendingAccounts : Function1<SessionState, Boolean> {
    override fun invoke(model: SessionState): Boolean {
        return model.pendingEntries.isNotEmpty()
    }
}
