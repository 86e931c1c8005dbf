/*
 * Each step of the payment flow has its own event method, from starting through choosing values to
 * finalising, the result and cancelling. Nothing is returned, so callers fire an event and carry
 * on.
 */
package app.payments.confirm

import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.payments.payment.logic.OriginType
import nz.co.belretro.droidbanking.payments.payment.logic.ToAccountType
import org.joda.time.DateTime
import payments.frequency.PaymentFrequencyProvider

/**
 * Analytics events of paying a payee or someone new (PaymentEventLogger logs them).
 */
interface AnalyticsTracker {
    fun logSelectFrequency(frequency: PaymentFrequencyProvider.PaymentFrequency)

    fun logSelectDate(date: DateTime)

    fun logSelectAccount(account: Account)

    fun logSelectTo(toAccountType: ToAccountType)

    fun logFinalise(result: String, failValidation: ArrayList<String>)

    fun logAddToPayees(result: String)

    fun logCancel()

    /**
     * The account is nullable, so the start can be logged before a paying account is chosen.
     */
    fun logStartPayment(origin: OriginType, account: Account?, toAccountType: ToAccountType)

    fun logPaymentResult(result: String, paymentAmount: String)

    /**
     * The three flags are separate, so any mix of the helpers used is logged in one event.
     */
    fun logEditDetails(result: String, theirPcrUsed: Boolean, yourPcrUsed: Boolean, copyDetailsUsed: Boolean)
}
