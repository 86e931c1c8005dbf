/*
 * Returns the session's loading flag, as last set by SetLoadingFlag.
 */
package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

object GetLoadingFlag : Function1<SessionState, Boolean> {
    override fun invoke(model: SessionState): Boolean {
        return model.loading
    }
}
