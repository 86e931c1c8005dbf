/*
 * Puts a copy of the given payment into the session, trying the pending payment list first and the
 * scheduled list only when that replace returns false.
 */
package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import nz.co.belretro.droidbanking.domain.payments.BasePayment
import nz.co.belretro.droidbanking.util.DeepCopyUtil

class ApplyPaymentToLists(private val payment: BasePayment, private val sessionManager: SessionManager) : Function1<SessionState, Unit> {
    override fun invoke(model: SessionState) {
        val pay = DeepCopyUtil.deepCopy(payment)
        // The !! throws a NullPointerException if deepCopy returns null.
        if (!SessionManager.replacePayment(sessionManager, model.pendingPayments, pay!!)) {
            SessionManager.replacePayment(sessionManager, model.scheduledPayments, pay)
        }
    }
}
