/*
 * Returns the feed account list last stored in the session state, such as by SetFeedAccounts.
 */
package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import nz.co.belretro.droidbanking.features.activity.models.FeedAccountDTO

object GetFeedAccounts : Function1<SessionState, List<FeedAccountDTO>> {
    override fun invoke(model: SessionState): List<FeedAccountDTO> {
        return model.feedAccounts
    }
}
