/*
 * Replaces each feed transaction whose key equals the given transaction's key with the new one.
 */
package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO

class ReplaceTransactionInFeed(private val dto: CategorisedTransactionDTO) : Function1<SessionState, Unit> {
    override fun invoke(model: SessionState) {
        // Every matching index is overwritten, not just the first; with no match the feed is left
        // unchanged.
        model.feedTransactions.forEachIndexed { idx, txn ->
            if (txn.key == dto.key) {
                model.feedTransactions[idx] = dto
            }
        }
    }
}
