package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import app.account.AccountList
import nz.co.belretro.droidbanking.domain.Resource

/**
 * Filters the session's accounts by the given resource items.
 *
 * @param resourceItems The resource items an account has to match
 */
class FilterAccountsByResources(private val resourceItems: Array<Resource.ResourceItem>)
  : (SessionState) -> AccountList
{

  /**
   * Returns a new instance of [AccountList] with filtered accounts.
   *
   * @param session The session snapshot
   * @return The filtered [AccountList]
   */
  override operator fun invoke(session: SessionState): AccountList {
    // The null check only decides whether to fill a fresh list; the session's own list is never
    // modified.
    val container = session
        .accountList
        ?.let { AccountList() }
        ?.also { dst ->
          session.accountList?.accounts
              ?.filter { it.matchesResources(*resourceItems) }
              ?.forEach(dst.accounts::add)
        }

    // A missing account list yields an empty list, never null.
    return container ?: AccountList()
  }
}
