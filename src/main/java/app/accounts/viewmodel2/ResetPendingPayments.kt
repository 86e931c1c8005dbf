package app.accounts.viewmodel2

/** Resets both payment lists and their loaded flags. */
@JvmField
val ResetPendingPayments = { session: SessionState ->
  session.paymentsLoaded = false
  session.payments.clear()

  session.pendingPaymentsLoaded = false
  session.pendingPayments.clear()
}
