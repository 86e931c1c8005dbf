/*
 * Yields null for any session state and never reads from it.
 */
package app.accounts.viewmodel2

object NullProvider : Function1<SessionManager.SessionState, Any?> {
  override fun invoke(session: SessionManager.SessionState): Any? = null
}
