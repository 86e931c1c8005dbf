/*
 * Stores one transaction history under a key in the session's map, replacing any earlier entry for
 * that key; a null history is stored as the value instead of removing the key.
 */
package app.accounts.viewmodel2

import nz.co.belretro.droidbanking.domain.transactions.TransactionHistoryDto

class TransactionHistoryPutter(
    private val key: String,
    private val history: TransactionHistoryDto?
) : Function1<SessionManager.SessionState, Unit> {
    override fun invoke(session: SessionManager.SessionState) {
        session.transactionHistories[key] = history
    }
}
