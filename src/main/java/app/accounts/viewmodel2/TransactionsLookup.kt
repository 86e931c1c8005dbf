/*
 * Looks up the transactions list stored under a string key by TransactionsPutter; a missing key
 * yields null, and there is no deepClone step here.
 */
package app.accounts.viewmodel2

import nz.co.belretro.droidbanking.domain.transactions.Transaction

class TransactionsLookup(private val key: String) : Function1<SessionManager.SessionState, List<Transaction?>?> {
    override fun invoke(session: SessionManager.SessionState): List<Transaction?>? =
        session.transactionsByKey[key]
}
