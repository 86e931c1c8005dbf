package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

/** Resets both payment lists and their loaded flags. */
@JvmField
val ResetPendingPayments = { session: SessionState ->
  session.paymentsLoaded = false
  session.payments.clear()

  session.pendingPaymentsLoaded = false
  session.pendingPayments.clear()
}
