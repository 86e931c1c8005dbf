/*
 * Reads the session's categorised transactions list and returns it directly, with no copying here;
 * the declared return type rules out null.
 */
package app.accounts.viewmodel2

import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO

object CategorisedTransactionsGetter : Function1<SessionManager.SessionState, List<CategorisedTransactionDTO>> {
    override fun invoke(session: SessionManager.SessionState): List<CategorisedTransactionDTO> = (session.categorisedTransactions)
}
