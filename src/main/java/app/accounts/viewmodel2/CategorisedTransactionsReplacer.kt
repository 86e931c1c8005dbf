/*
 * Swaps the session's categorised transactions for the list given at construction, keeping the
 * session's own list object.
 */
package app.accounts.viewmodel2

import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO

class CategorisedTransactionsReplacer(private val items: List<CategorisedTransactionDTO>) : Function1<SessionManager.SessionState, Unit> {
    override fun invoke(session: SessionManager.SessionState) {
        // Clearing first makes this a full replacement, so entries from an earlier load do not
        // survive beside the new ones.
        session.categorisedTransactions.clear()
        session.categorisedTransactions.addAll(items)
    }
}
