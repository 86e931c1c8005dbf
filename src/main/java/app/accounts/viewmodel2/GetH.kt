package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

/**
 * Returns the hValue field.
 */
@JvmField
val GetH = { session: SessionState -> session.hValue }
