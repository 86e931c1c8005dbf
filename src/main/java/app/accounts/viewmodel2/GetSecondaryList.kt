/*
 * Returns the secondary list held in the session state, typed as Any.
 */
package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

object GetSecondaryList : Function1<SessionState, Any> {
    override fun invoke(model: SessionState): Any {
        return model.secondaryList
    }
}
