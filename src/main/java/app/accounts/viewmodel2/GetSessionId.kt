/*
 * Returns the session id from the session state as a nullable Any.
 */
package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

object GetSessionId : Function1<SessionState, Any?> {
    override fun invoke(model: SessionState): Any? {
        return model.sessionId
    }
}
