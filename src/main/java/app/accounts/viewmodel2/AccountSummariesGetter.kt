/*
 * Reads the session state's account summaries and returns null when the session holds none.
 */
package app.accounts.viewmodel2

object AccountSummariesGetter : Function1<SessionManager.SessionState, AccountSummariesDTO?> {
  override fun invoke(session: SessionManager.SessionState): AccountSummariesDTO? = session.accountSummaries
}
