package app.accounts.viewmodel2

/** Returns the stored statement relationship group, possibly null. */
@JvmField
val GetStatementGroup = { s: SessionState -> s.statementGroup }
