package app.accounts.viewmodel2

import nz.co.belretro.droidbanking.domain.accounts.Account

class PageLoader(
    private val key: String?,
    private val owner: SessionManager,
    private val index: Int
) : Function1<SessionManager.SessionState, Account?> {
    // Looks the account up by name when one is given, otherwise by position.
    override fun invoke(session: SessionManager.SessionState): Account? {
        // An empty key is treated like null, so the lookup falls back to index.
        return if (key == null || key.length == 0) {
            owner.getAccountAt(index)
        } else {
            owner.getAccountByName(key)
        }
    }
}
