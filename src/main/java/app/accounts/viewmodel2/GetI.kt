package app.accounts.viewmodel2

/** Returns the iValue field. */
@JvmField
val GetI = { s: SessionState -> s.iValue }
