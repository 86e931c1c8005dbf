package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import nz.co.belretro.droidbanking.domain.accounts.Account

/**
 * Finds an account by number.
 *
 * @param number The number to search by
 */
class FindAccountByNumber(
    private val number: Int
) : (SessionState) -> Account? {

  override operator fun invoke(session: SessionState): Account? {
    // Null when no list exists or nothing matches; among duplicates the first wins.
    return session.accountList
        ?.accounts
        ?.firstOrNull {
          it.number == number
        }
  }
}
