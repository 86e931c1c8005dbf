package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

/**
 * Returns the account container.
 */
@JvmField
val GetAccountContainer = { session: SessionState -> session.accountList }
