/*
 * Replaces the saved account names with the given list and returns the addAll result, which is
 * false for an empty list.
 */
package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

class ReplaceAccountNames(private val names: List<String>) : Function1<SessionState, Boolean> {
    override fun invoke(model: SessionState): Boolean {
        model.accountNames.clear()
        return model.accountNames.addAll(names)
    }
}
