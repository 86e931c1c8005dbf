package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import nz.co.belretro.droidbanking.util.DeepCopyUtil

/**
 * Makes a deep copy of the pending payments.
 */
@JvmField
val GetPendingPaymentsCopy = { session: SessionState ->
  DeepCopyUtil.deepClone(session.pendingPayments)
}
