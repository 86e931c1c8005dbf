/*
 * Stores a transactions list under a string key, replacing any previous list for that key; unlike
 * TransactionsCacheStore, it does not pass the list through DeepCopyUtil first.
 */
package app.accounts.viewmodel2

import nz.co.belretro.droidbanking.domain.transactions.Transaction

class TransactionsPutter(
        private val key: String,
        private val transactions: List<Transaction>
) : Function1<SessionManager.SessionState, Unit> {
    override fun invoke(session: SessionManager.SessionState) {
        session.transactionsByKey[key] = transactions
    }
}
