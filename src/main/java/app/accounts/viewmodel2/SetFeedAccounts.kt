/*
 * Replaces the session's feed account list with the given one, which GetFeedAccounts then returns.
 */
package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import nz.co.belretro.droidbanking.features.activity.models.FeedAccountDTO

class SetFeedAccounts(private val accounts: List<FeedAccountDTO>) : Function1<SessionState, Unit> {
    override fun invoke(model: SessionState) {
        model.feedAccounts = accounts
    }
}
