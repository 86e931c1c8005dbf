package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

/**
 * Returns the xValues field.
 */
@JvmField
val GetX = { session: SessionState -> session.xValues }
