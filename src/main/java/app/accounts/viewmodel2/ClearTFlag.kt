package app.accounts.viewmodel2

/** Clears [SessionState.tFlag]. */
@JvmField
val ClearTFlag = { s: SessionState -> s.tFlag = false }
