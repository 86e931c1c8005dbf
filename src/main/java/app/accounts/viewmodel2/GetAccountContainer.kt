package app.accounts.viewmodel2

/**
 * Returns the account container.
 */
@JvmField
val GetAccountContainer = { session: SessionState -> session.accountList }
