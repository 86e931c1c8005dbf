/*
 * Drops the session's common reporting actions entry for one key; a missing key changes nothing.
 */
package app.accounts.viewmodel2

class CommonReportingActionRemover(private val key: String) : Function1<SessionManager.SessionState, Unit> {
    override fun invoke(session: SessionManager.SessionState) {
        session.commonReportingActions.remove(key)
    }
}
