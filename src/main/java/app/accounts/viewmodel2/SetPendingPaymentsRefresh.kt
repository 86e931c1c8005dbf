package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState

/** Sets [SessionState.pendingPaymentsRefresh]. */
@JvmField
val SetPendingPaymentsRefresh = { s: SessionState -> s.pendingPaymentsRefresh = true }
