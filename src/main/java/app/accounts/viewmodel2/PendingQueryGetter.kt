/*
 * Returns the session's pending query string, or null when none is pending.
 */
package app.accounts.viewmodel2

object PendingQueryGetter : Function1<SessionManager.SessionState, String?> {
  override fun invoke(session: SessionManager.SessionState): String? = session.pendingQuery
}
