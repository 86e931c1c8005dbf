/*
 * Returns the user id held in the session state, or null.
 */
package app.accounts.viewmodel2

object UserIdGetter : Function1<SessionManager.SessionState, String?> {
  override fun invoke(session: SessionManager.SessionState): String? = session.userId
}
