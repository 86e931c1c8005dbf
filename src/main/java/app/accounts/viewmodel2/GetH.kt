package app.accounts.viewmodel2

/**
 * Returns the hValue field.
 */
@JvmField
val GetH = { session: SessionState -> session.hValue }
