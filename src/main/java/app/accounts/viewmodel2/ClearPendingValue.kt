package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

/** Clears [SessionState.pendingValue]. */
@JvmField
val ClearPendingValue = { s: SessionState -> s.pendingValue = null }
