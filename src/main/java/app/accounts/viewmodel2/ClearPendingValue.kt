package app.accounts.viewmodel2

/** Clears [SessionState.pendingValue]. */
@JvmField
val ClearPendingValue = { s: SessionState -> s.pendingValue = null }
