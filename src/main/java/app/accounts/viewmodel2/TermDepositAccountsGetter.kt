/*
 * Returns the term deposit certificate accounts held in the session state, or null;
 * TermDepositAccountsSetter writes the same field.
 */
package app.accounts.viewmodel2

import termdeposit.models.TermDepositCertificateAccounts

object TermDepositAccountsGetter : Function1<SessionManager.SessionState, TermDepositCertificateAccounts?> {
  override fun invoke(session: SessionManager.SessionState): TermDepositCertificateAccounts? = session.termDepositAccounts
}
