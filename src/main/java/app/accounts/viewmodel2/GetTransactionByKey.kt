/*
 * Looks up one transaction history entry by a fixed key in the session's transaction map,
 * returning null when the key is absent.
 */
package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import nz.co.belretro.droidbanking.domain.transactions.TransactionHistoryDto

class GetTransactionByKey(private val key: String) : Function1<SessionState, TransactionHistoryDto?> {
    override fun invoke(model: SessionState): TransactionHistoryDto? {
        return model.transactionsByKey[key]
    }
}
