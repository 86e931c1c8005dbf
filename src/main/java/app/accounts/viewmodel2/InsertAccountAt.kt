package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import nz.co.belretro.droidbanking.domain.accounts.Account

/**
 * Inserts the provided account at the specified index.
 * If account list is null, does nothing.
 *
 * @param account The account object
 * @param index The index to insert to
 * @param manager The session manager
 */
class InsertAccountAt(
    private val account: Account,
    private val index: Int,
    private val manager: SessionManager
) : (SessionState) -> Unit {

  /**
   * The index is clamped, so -1 inserts first and 9 in a 3-item list appends at 3.
   */
  override operator fun invoke(ptr: SessionState) {
    ptr.accountList
        ?.accounts
        ?.let { accounts ->
          accounts.add(index.coerceIn(0, accounts.size), account)
        }
        ?.also {
          // Skipped when the list is missing; runs after every insert otherwise.
          manager.refreshIfPaymentsPending(ptr)
          manager.resetSession()
        }
  }
}
