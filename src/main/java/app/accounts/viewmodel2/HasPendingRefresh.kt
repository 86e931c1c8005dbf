/*
 * True while the pending refresh count is above zero; a count of zero or less gives false.
 */
package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

object HasPendingRefresh : Function1<SessionState, Boolean> {
    override fun invoke(model: SessionState): Boolean {
        return model.pendingRefreshCount > 0
    }
}
