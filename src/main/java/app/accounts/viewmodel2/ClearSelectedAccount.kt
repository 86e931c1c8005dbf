/*
 * Clears the selected account key in the session state, so no account is selected.
 */
package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

object ClearSelectedAccount : Function1<SessionState, Unit> {
    override fun invoke(model: SessionState) {
        model.selectedAccountKey = null
    }
}
