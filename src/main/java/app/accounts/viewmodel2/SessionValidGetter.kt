/*
 * Reports the session's validity flag as a plain, non-null Boolean.
 */
package app.accounts.viewmodel2

object SessionValidGetter : Function1<SessionManager.SessionState, Boolean> {
    override fun invoke(session: SessionManager.SessionState): Boolean = session.sessionValid
}
