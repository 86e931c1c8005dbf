/*
 * Marks the session's statements as loaded by setting that flag to true.
 */
package app.accounts.viewmodel2

object FlagSetter : Function1<SessionManager.SessionState, Unit> {
    override fun invoke(session: SessionManager.SessionState) {
        session.statementsLoaded = true
    }
}
