package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

/** Clears [SessionState.yValue]. */
@JvmField
val ClearY = { s: SessionState -> s.yValue = null }
