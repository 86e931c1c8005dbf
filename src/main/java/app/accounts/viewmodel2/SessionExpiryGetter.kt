/*
 * Reads the session's expiry Date and returns null when no expiry is set.
 */
package app.accounts.viewmodel2

import java.util.Date

object SessionExpiryGetter : Function1<SessionManager.SessionState, Date?> {
  override fun invoke(session: SessionManager.SessionState): Date? = session.sessionExpiry
}
