package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import nz.co.belretro.droidbanking.domain.accounts.Account

/**
 * Finds an account by identifier.
 *
 * @param identifier The identifier to search by
 */
class FindAccountByIdentifier(
    private val identifier: String
) : (SessionState) -> Account? {

  override operator fun invoke(session: SessionState): Account? {
    // Null when the list or accounts are missing or nothing matches.
    return session.accountList
        ?.accounts
        ?.firstOrNull {
          // Repeated identifiers resolve to the first in list order.
          it.identifier == identifier
        }
  }
}
