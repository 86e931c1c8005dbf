/*
 * Reads the payment requests object held in the session state and returns null when none is held.
 */
package app.accounts.viewmodel2

object PaymentRequestsGetter : Function1<SessionManager.SessionState, DominosPaymentRequestsBean?> {
    override fun invoke(session: SessionManager.SessionState): DominosPaymentRequestsBean? = session.paymentRequests
}
