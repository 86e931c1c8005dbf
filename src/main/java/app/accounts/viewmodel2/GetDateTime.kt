package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

/** Returns the stored date time, which has to be set. */
@JvmField
val GetDateTime = { s: SessionState -> s.dateTime!! }
