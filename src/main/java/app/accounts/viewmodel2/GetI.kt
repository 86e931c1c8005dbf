package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

/** Returns the iValue field. */
@JvmField
val GetI = { s: SessionState -> s.iValue }
