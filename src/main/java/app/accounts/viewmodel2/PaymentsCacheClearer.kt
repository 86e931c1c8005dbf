/*
 * Empties the session's payments cache by setting it to null.
 */
package app.accounts.viewmodel2

object PaymentsCacheClearer : Function1<SessionManager.SessionState, Unit> {
  override fun invoke(session: SessionManager.SessionState) {
    session.paymentsCache = null
  }
}
