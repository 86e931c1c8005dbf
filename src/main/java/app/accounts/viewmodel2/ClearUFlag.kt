package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

/** Clears [SessionState.uFlag]. */
@JvmField
val ClearUFlag = { s: SessionState -> s.uFlag = false }
