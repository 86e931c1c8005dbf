package app.accounts.viewmodel2

/** Clears [SessionState.yValue]. */
@JvmField
val ClearY = { s: SessionState -> s.yValue = null }
