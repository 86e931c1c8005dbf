package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

/**
 * Returns the jValue field.
 */
@JvmField
val GetJField = { s: SessionState -> s.jValue }
