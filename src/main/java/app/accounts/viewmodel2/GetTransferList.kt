package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

/**
 * Read-only; the session is left unchanged.
 */
object GetTransferList : Function1<SessionState, Any> {
    override fun invoke(model: SessionState): Any {
        return model.transferList
    }
}
