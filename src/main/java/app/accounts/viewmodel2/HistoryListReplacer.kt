/*
 * Replaces the session's history key-value items with the given list, clearing first so no earlier
 * entries remain.
 */
package app.accounts.viewmodel2

import app.serialization.KeyValuePair

class HistoryListReplacer(private val items: List<KeyValuePair>) : Function1<SessionManager.SessionState, Unit> {
    override fun invoke(session: SessionManager.SessionState) {
        session.historyItems.clear()
        session.historyItems.addAll(items)
    }
}
