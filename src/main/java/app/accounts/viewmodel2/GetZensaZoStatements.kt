package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

/**
 * Returns the stored ZensaZo annual statements, possibly null.
 */
@JvmField
val GetZensaZoStatements = { s: SessionState -> s.zensaZoStatements }
