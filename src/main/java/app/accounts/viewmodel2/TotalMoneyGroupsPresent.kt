/*
 * True once any groups list is stored, even an empty one; false only for null.
 */
package app.accounts.viewmodel2

object TotalMoneyGroupsPresent : Function1<SessionManager.SessionState, Boolean> {
  override fun invoke(session: SessionManager.SessionState): Boolean = session.totalMoneyGroups != null
}
