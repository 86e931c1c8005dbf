package app.accounts.viewmodel2

/** Sets [SessionState.pendingPaymentsRefresh]. */
@JvmField
val SetPendingPaymentsRefresh = { s: SessionState -> s.pendingPaymentsRefresh = true }
