package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

/** Clears [SessionState.tFlag]. */
@JvmField
val ClearTFlag = { s: SessionState -> s.tFlag = false }
