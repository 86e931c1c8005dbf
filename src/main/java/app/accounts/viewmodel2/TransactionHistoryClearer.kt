/*
 * Removes every entry from the session's transaction histories map at once.
 */
package app.accounts.viewmodel2

object TransactionHistoryClearer : Function1<SessionManager.SessionState, Unit> {
    override fun invoke(session: SessionManager.SessionState) {
        session.transactionHistories.clear()
    }
}
