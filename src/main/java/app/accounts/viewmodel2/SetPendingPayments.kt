package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import nz.co.belretro.droidbanking.domain.payments.BasePayment
import nz.co.belretro.droidbanking.util.DeepCopyUtil

/**
 * Replaces the pending payments of this session with a deep copy
 * of the given list and marks them as loaded.
 *
 * @param payments List of pending payments
 */
class SetPendingPayments(private val payments: List<BasePayment>): (SessionState) -> Unit {

  override operator fun invoke(p1: SessionState) {
    // Set even for an empty list, so loaded-but-empty differs from not loaded.
    p1.pendingPaymentsLoaded = true

    with(p1.pendingPayments) {
      clear()
      // Cloning keeps later edits to the caller's list out of the session.
      addAll(DeepCopyUtil.deepCopy(payments))
    }
  }
}
