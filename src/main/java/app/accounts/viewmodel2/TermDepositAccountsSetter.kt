/*
 * Assigns the term deposit certificate accounts captured at construction to the session,
 * overwriting any earlier value; null is accepted and stored as is.
 */
package app.accounts.viewmodel2

import termdeposit.models.TermDepositCertificateAccounts

class TermDepositAccountsSetter(
    private val termDepositAccounts: TermDepositCertificateAccounts?
) : Function1<SessionManager.SessionState, Unit> {
    override fun invoke(session: SessionManager.SessionState) {
        session.termDepositAccounts = termDepositAccounts
    }
}
