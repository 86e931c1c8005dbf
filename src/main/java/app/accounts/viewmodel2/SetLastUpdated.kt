/*
 * Records the given time as the session's last updated time, read back by GetLastUpdated.
 */
package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import org.joda.time.DateTime

class SetLastUpdated(private val time: DateTime) : Function1<SessionState, Unit> {
    override fun invoke(model: SessionState) {
        model.lastUpdated = time
    }
}
