/*
 * Sets the session search text, storing an empty string when the input is null.
 */
package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

class SetSearchText(private val text: String?) : Function1<SessionState, Unit> {
    override fun invoke(model: SessionState) {
        model.searchText = text ?: ""
    }
}
