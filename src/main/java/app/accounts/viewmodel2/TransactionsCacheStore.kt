/*
 * Caches a transactions list under an integer index, storing whatever DeepCopyUtil.deepClone
 * returns for it; TransactionsCacheLookup reads it back by the same index.
 */
package app.accounts.viewmodel2

import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.util.DeepCopyUtil

class TransactionsCacheStore(
    private val index: Int,
    private val transactions: List<Transaction>?
) : Function1<SessionManager.SessionState, Unit> {
    override fun invoke(session: SessionManager.SessionState) {
        // A null list is still passed to deepClone here, whereas TransactionsCacheLookup returns
        // early on null.
        session.transactionsByIndex[index] = DeepCopyUtil.deepClone(transactions)
    }
}
