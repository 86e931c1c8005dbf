package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import nz.co.belretro.droidbanking.domain.accounts.Account

/**
 * Finds an account by its H key.
 *
 * @param key The H key
 */
class FindAccountByH(
    private val key: String
) : (SessionState) -> Account? {

  /**
   * Finds and returns an account instance by its H key.
   *
   * @param session The session state
   * @return The matching [Account] instance or null
   */
  override operator fun invoke(session: SessionState): Account? {
    // Duplicate H keys resolve to the first account in list order; a missing list yields null.
    return session.accountList
        ?.accounts
        ?.firstOrNull { it.hKey == key }
  }
}
