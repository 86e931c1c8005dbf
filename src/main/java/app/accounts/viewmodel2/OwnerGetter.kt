/*
 * Returns the SessionManager recorded as the owner of this session state, or null.
 */
package app.accounts.viewmodel2

object OwnerGetter : Function1<SessionManager.SessionState, SessionManager?> {
  override fun invoke(session: SessionManager.SessionState): SessionManager? = session.owner
}
