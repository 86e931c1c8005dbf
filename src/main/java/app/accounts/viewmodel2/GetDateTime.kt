package app.accounts.viewmodel2

/** Returns the stored date time, which has to be set. */
@JvmField
val GetDateTime = { s: SessionState -> s.dateTime!! }
