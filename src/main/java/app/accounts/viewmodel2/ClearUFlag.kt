package app.accounts.viewmodel2

/** Clears [SessionState.uFlag]. */
@JvmField
val ClearUFlag = { s: SessionState -> s.uFlag = false }
