/*
 * A predicate over the session state that ignores the state and always yields false.
 */
package app.accounts.viewmodel2

object AlwaysFalse : Function1<SessionManager.SessionState, Boolean> {
    override fun invoke(session: SessionManager.SessionState): Boolean = false
}
