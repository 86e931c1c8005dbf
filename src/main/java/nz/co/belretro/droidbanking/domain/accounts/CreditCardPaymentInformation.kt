package nz.co.belretro.droidbanking.domain.accounts

import java.io.Serializable
import java.util.Date
import nz.co.belretro.droidbanking.domain.money.Money

/**
 * The amounts and dates of a credit card's current statement period, read from the card's
 * payment details.
 */
data class CreditCardPaymentInformation(
    var state: CreditCardPaymentState? = null,
    val directDebitType: DirectDebitSetup? = null,
    val isFullPaymentPaid: Boolean = false,
    val dueDate: Date? = null,
    val nextPaymentDate: Date? = null,
    val dueAmount: Money? = null,
    val minAmount: Money? = null,
    val minimumAmountDue: Money? = null,
    val minimumPaymentDue: Money? = null,
    val totalMinimumPaymentDue: Money? = null,
    val fullAmount: PaymentAmount? = null,
    val outstandingAmount: PaymentAmount? = null,
) : Serializable {

    /** The direct debit the customer has set up to pay the card. */
    enum class DirectDebitSetup { FULL, MINIMUM, NONE }

    /** An amount to pay and whether part of it has been paid already. */
    data class PaymentAmount(val amount: Money? = null, val isPartPaid: Boolean = false) : Serializable

    var paymentState: CreditCardPaymentState?
        get() = state
        set(value) {
            state = value
        }

    fun state(): CreditCardPaymentState? = state

    fun minimumPaymentDue(): Money? = minimumPaymentDue

    fun nextPaymentDate(): Date? = nextPaymentDate

    fun minimumDue(): Money? = minimumAmountDue ?: minimumPaymentDue

    /** The overdue amount: the minimum payments due in total, past and present. */
    fun overdueAmount(): Money? = totalMinimumPaymentDue

    /** What is left to pay of the last statement's closing balance. */
    fun closingBalance(): Money? = outstandingAmount?.amount
}
