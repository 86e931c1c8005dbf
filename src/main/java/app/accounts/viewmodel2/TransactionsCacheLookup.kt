/*
 * Reads the transactions list cached under an integer index and returns what
 * DeepCopyUtil.deepClone gives for it; TransactionsCacheStore fills this same cache.
 */
package app.accounts.viewmodel2

import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.util.DeepCopyUtil

class TransactionsCacheLookup(private val index: Int) : Function1<SessionManager.SessionState, List<Transaction?>?> {
    override fun invoke(session: SessionManager.SessionState): List<Transaction?>? {
        // An absent index returns null before deepClone is ever called.
        val transactions = session.transactionsByIndex[index] ?: return null
        return DeepCopyUtil.deepClone(transactions)
    }
}
