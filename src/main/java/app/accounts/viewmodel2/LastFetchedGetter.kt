/*
 * Reads the session's lastFetched value, a nullable Long, without changing it.
 */
package app.accounts.viewmodel2

object LastFetchedGetter : Function1<SessionManager.SessionState, Long?> {
    override fun invoke(session: SessionManager.SessionState): Long? = session.lastFetched
}
