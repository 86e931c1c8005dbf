/*
 * Returns the session's last updated time; the result is nullable, so callers must handle null.
 */
package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import org.joda.time.DateTime

object GetLastUpdated : Function1<SessionState, DateTime?> {
    override fun invoke(model: SessionState): DateTime? {
        return model.lastUpdated
    }
}
