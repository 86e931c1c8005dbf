package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

/** Sets [SessionState.refreshRequested]. */
@JvmField
val SetRefreshRequested = { s: SessionState -> s.refreshRequested = true }
