/*
 * Reads the session's total money groups list; a null value is the state that
 * TotalMoneyGroupsPresent reports as false.
 */
package app.accounts.viewmodel2

import nz.co.belretro.droidbanking.domain.totalmoney.TotalMoneyGroup

object TotalMoneyGroupsGetter : Function1<SessionManager.SessionState, List<TotalMoneyGroup?>?> {
    override fun invoke(session: SessionManager.SessionState): List<TotalMoneyGroup?>? = session.totalMoneyGroups
}
