package app.accounts.viewmodel2

import nz.co.belretro.droidbanking.util.DeepCopyUtil

/**
 * Returns a deep copy of payments.
 */
@JvmField
val GetPaymentsCopy = { session: SessionState ->
  DeepCopyUtil.deepClone(session.payments)
}
