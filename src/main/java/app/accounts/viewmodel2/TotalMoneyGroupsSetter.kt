/*
 * Stores the given groups list, or null, as the session's total money groups; storing null makes
 * TotalMoneyGroupsPresent return false.
 */
package app.accounts.viewmodel2

import nz.co.belretro.droidbanking.domain.totalmoney.TotalMoneyGroup

class TotalMoneyGroupsSetter(private val totalMoneyGroups: List<TotalMoneyGroup>?) : Function1<SessionManager.SessionState, Unit> {
    override fun invoke(session: SessionManager.SessionState) {
        session.totalMoneyGroups = totalMoneyGroups
    }
}
