package app.accounts.viewmodel2

/**
 * Returns the jValue field.
 */
@JvmField
val GetJField = { s: SessionState -> s.jValue }
