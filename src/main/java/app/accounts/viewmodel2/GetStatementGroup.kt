package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

/** Returns the stored statement relationship group, possibly null. */
@JvmField
val GetStatementGroup = { s: SessionState -> s.statementGroup }
