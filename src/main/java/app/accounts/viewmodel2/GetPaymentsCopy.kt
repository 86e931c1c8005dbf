package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import nz.co.belretro.droidbanking.util.DeepCopyUtil

/**
 * Returns a deep copy of payments.
 */
@JvmField
val GetPaymentsCopy = { session: SessionState ->
  DeepCopyUtil.deepClone(session.payments)
}
