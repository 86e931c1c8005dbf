package app.accounts.viewmodel2

/** Checks whether [SessionState.iEntry] is set. */
@JvmField
val HasIValue = { s: SessionState -> s.iEntry != null }
