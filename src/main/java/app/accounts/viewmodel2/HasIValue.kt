package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

/** Checks whether [SessionState.iEntry] is set. */
@JvmField
val HasIValue = { s: SessionState -> s.iEntry != null }
