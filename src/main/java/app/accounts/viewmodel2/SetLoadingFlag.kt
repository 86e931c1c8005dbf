/*
 * Sets the session loading flag to the given value; GetLoadingFlag reads it back.
 */
package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

class SetLoadingFlag(private val loading: Boolean) : Function1<SessionState, Unit> {
    override fun invoke(model: SessionState) {
        model.loading = loading
    }
}
