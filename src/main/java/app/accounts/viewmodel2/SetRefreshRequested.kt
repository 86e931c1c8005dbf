package app.accounts.viewmodel2

/** Sets [SessionState.refreshRequested]. */
@JvmField
val SetRefreshRequested = { s: SessionState -> s.refreshRequested = true }
