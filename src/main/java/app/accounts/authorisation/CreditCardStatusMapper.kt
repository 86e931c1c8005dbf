/*
 * Turns a credit card account into a status icon and a status message for display. getDaysUntilDue
 * picks a drawable resource id from hardship status, cancellation and the payment state code and
 * sub-state. formatDueDate builds the matching text. It checks hardship first, then closure or
 * missing data, then cancellation, then a non-negative statement balance, and finally whether the
 * full payment is paid. Both methods call hardshipMessage first, so a hardship status wins over
 * every other rule in each. The message builders use AmountFormatter for money text and
 * describeDueDate for due date wording, and take their strings from mContext resources.
 */
package app.accounts.authorisation

import android.content.Context
import accounts.actions.CreditCardDateHelper
import java.math.BigDecimal
import java.util.Date
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.CreditCardPaymentInformation
import nz.co.belretro.droidbanking.domain.accounts.CreditCardPaymentState
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.DateTime
import org.joda.time.Days

/**
 * Holds only the Context used for getString calls, so one instance can build icons and messages
 * for many accounts.
 */
class CreditCardStatusMapper(val mContext: Context) : CreditCardDateHelper {

    /**
     * Returns a drawable resource id, not a day count. Branches are tried in order, so hardship
     * and cancellation give the warning icon before the payment state is read. A null
     * paymentInformation or state makes every code comparison false and falls through to the info
     * icon.
     */
    override fun getDaysUntilDue(serverDate: Date, creditCardAccount: CreditCardAccount): Int {
        val hardshipMessage = hardshipMessage(creditCardAccount)
        val paymentState = creditCardAccount.paymentInformation?.state
        return when {
            hardshipMessage != null -> {
                R.drawable.sg_icon_status_warning_dn
            }
            creditCardAccount.isCancelled -> {
                R.drawable.sg_icon_status_warning_dn
            }
            // For code 3, sub-state e or f (any case) shows info only when a full or minimum
            // direct debit is set up, and warning otherwise. Every other code 3 sub-state is
            // warning.
            paymentState?.code == 3 -> {
                when {
                    ("e".equals(paymentState?.subState, ignoreCase = true)
                        || "f".equals(paymentState?.subState, ignoreCase = true)
                        ) -> {
                        if (creditCardAccount.paymentInformation?.directDebitType == CreditCardPaymentInformation.DirectDebitSetup.FULL
                            || creditCardAccount.paymentInformation?.directDebitType == CreditCardPaymentInformation.DirectDebitSetup.MINIMUM
                        ) {
                            R.drawable.sg_icon_status_info_dn
                        } else {
                            R.drawable.sg_icon_status_warning_dn
                        }
                    }
                    else -> {
                        R.drawable.sg_icon_status_warning_dn
                    }
                }
            }
            // Matches sub-state a exactly, including its case.
            paymentState?.code == 1
                && paymentState?.subState == "a" -> {
                R.drawable.sg_icon_status_info_dn
            }
            // Success needs all three conditions: code 1, at least one interest free day, and
            // isFullPaymentPaid exactly true, with null counting as false.
            paymentState?.code == 1
                && creditCardAccount.creditCardAccountInterestFreeDays > 0
                && creditCardAccount.paymentInformation?.isFullPaymentPaid == true -> {
                R.drawable.sg_icon_status_success_dn
            }
            else -> R.drawable.sg_icon_status_info_dn
        }
    }

    /**
     * Hardship text is returned before any payment data is read, so it shows even when
     * paymentInformation is null.
     */
    override fun formatDueDate(serverDate: Date, creditCardAccount: CreditCardAccount): String {
        val hardshipMessage = hardshipMessage(creditCardAccount)
        if (hardshipMessage != null) {
            return hardshipMessage
        }
        var message: String
        val paymentInfo = creditCardAccount.paymentInformation
        val statementBalance = creditCardAccount.statementBalance
        when {
            // Closed is checked before cancelled, so an account that is both closed and cancelled
            // gives an empty message.
            paymentInfo == null || creditCardAccount.isClosed || statementBalance == null -> message = ""
            creditCardAccount.isCancelled -> message = formatCancel(creditCardAccount)
            else -> {
                val hasInterestFreeDays = creditCardAccount.creditCardAccountInterestFreeDays > 0
                val state = paymentInfo.state
                when {
                    // Any missing field in this list blanks the whole message, so the builders
                    // below always get these values present.
                    state == null ||
                        paymentInfo.dueDate == null ||
                        paymentInfo.dueAmount == null ||
                        paymentInfo.fullAmount == null ||
                        paymentInfo.fullAmount?.amount == null ||
                        paymentInfo.minimumPaymentDue == null ||
                        paymentInfo.minAmount == null ||
                        paymentInfo.outstandingAmount == null ||
                        paymentInfo.outstandingAmount?.amount == null -> message = ""
                    // Only a negative statement balance goes on to payment wording; a zero or
                    // positive one gives the no-payment-due text.
                    !statementBalance.isNegative() -> message = mContext.getString(R.string.CreditCardMessage_NoPaymentDue)
                    else -> {
                        // The due date wording is computed once and passed to whichever builder
                        // runs. The direct debit type only changes the wording for dates more than
                        // five days away.
                        val dueDateFormatted = describeDueDate(serverDate, paymentInfo.dueDate, paymentInfo.directDebitType)
                        // The statement balance is formatted with its minus sign hidden and
                        // becomes the full amount shown in full payment and direct debit messages.
                        val fullAmount = AmountFormatter.formatAmount(statementBalance)

                        message = when {
                            paymentInfo.isFullPaymentPaid -> formatFullPaymentPaid(
                                paymentInfo,
                                hasInterestFreeDays,
                                fullAmount,
                                dueDateFormatted
                            )
                            else -> formatPaymentState(
                                serverDate,
                                hasInterestFreeDays,
                                paymentInfo,
                                state,
                                dueDateFormatted,
                                fullAmount
                            )
                        }
                    }
                }
            }
        }

        return message
    }

    /**
     * Returns null for any status other than the two hardship values. A non-null result is both
     * the message and the signal, in both public methods, that hardship overrides every other
     * rule.
     */
    private fun hardshipMessage(creditCardAccount: CreditCardAccount): String? =
        when (creditCardAccount.hardshipStatus) {
            CreditCardAccount.HardshipStatus.HARDSHIP -> mContext.getString(R.string.CreditCardMessage_Hardship)
            CreditCardAccount.HardshipStatus.HARDSHIP_MONITORING -> mContext.getString(R.string.CreditCardMessage_HardshipMonitoring)
            else -> null
        }

    // Message for a payment state code while the full payment is still outstanding.
    private fun formatPaymentState(
        serverDate: Date,
        hasInterestFreeDays: Boolean,
        paymentInfo: CreditCardPaymentInformation,
        state: CreditCardPaymentState,
        dueDateFormatted: String,
        fullAmount: String
    ): String {
        // Stays empty for any state code other than 1, 2 or 3.
        var message = ""
        when (state.code) {
            // Code 1 with sub-state a (any case) means no payment is due. Otherwise the minimum
            // counts as paid, and the interest free wording is used only before the due date.
            // Example: a server date one day before the due date, with interest free days, gives
            // the longer message that includes the due date text.
            1 -> {
                val secondStubMinimumPaymentSubstate = state.subState
                val dueDate = paymentInfo.dueDate
                // isFirstStub is false when there is no due date or when the server date is on or
                // after it, because Date.before is strict.
                val isFirstStub = dueDate != null && serverDate.before(dueDate)
                message = when {
                    "a".equals(secondStubMinimumPaymentSubstate, ignoreCase = true) -> mContext.getString(R.string.CreditCardMessage_NoPaymentDue)
                    else -> {
                        val minimumAmount = AmountFormatter.formatAmount(paymentInfo.minimumAmountDue)
                        when {
                            hasInterestFreeDays && isFirstStub -> mContext.getString(
                                R.string.CreditCardMessage_MinimumPaidHasInterestFreeDays,
                                minimumAmount,
                                AmountFormatter.formatAmount(paymentInfo.minimumPaymentDue),
                                dueDateFormatted
                            )
                            else -> mContext.getString(R.string.CreditCardMessage_MinimumPaid, minimumAmount)
                        }
                    }
                }
            }
            // For code 2 the wording depends on the direct debit setup. A null setup falls to the
            // else branch together with NONE.
            2 -> {
                val interestFreeAmount = AmountFormatter.formatAmount(paymentInfo.minimumPaymentDue)
                message = when (paymentInfo.directDebitType) {
                    CreditCardPaymentInformation.DirectDebitSetup.FULL -> mContext.getString(
                        R.string.CreditCardMessage_HasDirectDebitFull,
                        fullAmount,
                        dueDateFormatted
                    )
                    CreditCardPaymentInformation.DirectDebitSetup.MINIMUM -> {
                        val minimumAmount = AmountFormatter.formatAmount(paymentInfo.minimumAmountDue)
                        when {
                            hasInterestFreeDays -> {
                                // Formats the due date again with NONE so dates beyond five days
                                // get the plain date wording, while dueDateFormatted keeps the
                                // direct debit wording.
                                val hasInterestFreeDaysType = describeDueDate(
                                    serverDate, paymentInfo.dueDate, CreditCardPaymentInformation.DirectDebitSetup.NONE
                                )
                                mContext.getString(
                                    R.string.CreditCardMessage_HasDirectDebitMinimumHasInterestFreeDays,
                                    minimumAmount,
                                    interestFreeAmount,
                                    dueDateFormatted,
                                    hasInterestFreeDaysType
                                )
                            }
                            else -> mContext.getString(R.string.CreditCardMessage_HasDirectDebitMinimum, minimumAmount, dueDateFormatted)
                        }
                    }
                    else -> {
                        // A null outstanding amount and a null isPartPaid both count as not part
                        // paid.
                        val outstandingAmountPaid = paymentInfo.outstandingAmount?.isPartPaid
                        val partPaidMessage = outstandingAmountPaid == true
                        val minimumAmount = AmountFormatter.formatAmount(paymentInfo.minAmount)
                        when {
                            hasInterestFreeDays -> {
                                if (partPaidMessage) {
                                    mContext.getString(
                                        R.string.CreditCardMessage_MinimumPaymentDueHasInterestFreeDays_PartPaid,
                                        interestFreeAmount,
                                        minimumAmount,
                                        dueDateFormatted
                                    )
                                } else {
                                    mContext.getString(R.string.CreditCardMessage_MinimumPaymentDueHasInterestFreeDays, interestFreeAmount, minimumAmount, dueDateFormatted)
                                }
                            }
                            else -> if (partPaidMessage) {
                                mContext.getString(R.string.CreditCardMessage_MinimumPaymentDue_PartPaid, minimumAmount, dueDateFormatted)
                            } else {
                                mContext.getString(R.string.CreditCardMessage_MinimumPaymentDue, minimumAmount, dueDateFormatted)
                            }
                        }
                    }
                }
            }
            // Sub-states e or f use the total minimum payment as the overdue amount and vary by
            // direct debit. Other code 3 sub-states only show minAmount.
            3 -> {
                message = if ("e".equals(state.subState, ignoreCase = true) ||
                    "f".equals(state.subState, ignoreCase = true)
                ) {
                    val overdueAmount = AmountFormatter.formatAmount(paymentInfo.totalMinimumPaymentDue)
                    when (paymentInfo.directDebitType) {
                        // FULL and MINIMUM share one template. Only the first amount differs: the
                        // statement balance for FULL, the minimum amount due for MINIMUM.
                        CreditCardPaymentInformation.DirectDebitSetup.FULL -> mContext.getString(
                            R.string.CreditCardMessage_PaymentOverdueHasDirectDebit,
                            fullAmount,
                            overdueAmount,
                            dueDateFormatted
                        )
                        CreditCardPaymentInformation.DirectDebitSetup.MINIMUM -> {
                            val minimumAmountDueAmount = AmountFormatter.formatAmount(paymentInfo.minimumAmountDue)
                            mContext.getString(
                                R.string.CreditCardMessage_PaymentOverdueHasDirectDebit,
                                minimumAmountDueAmount,
                                overdueAmount,
                                dueDateFormatted
                            )
                        }
                        else -> {
                            mContext.getString(
                                R.string.CreditCardMessage_OutOfOrderDue,
                                overdueAmount,
                                AmountFormatter.formatAmount(paymentInfo.dueAmount),
                                dueDateFormatted
                            )
                        }
                    }
                } else {
                    mContext.getString(R.string.CreditCardMessage_PaymentOverdue, AmountFormatter.formatAmount(paymentInfo.minAmount))
                }
            }
        }
        return message
    }

    private fun formatCancel(creditCardAccount: CreditCardAccount): String {
        // A missing outstanding balance or amount gives an empty message rather than a zero
        // amount.
        val outstandingBalance = creditCardAccount.outstandingBalance ?: return ""
        val amount = outstandingBalance.amount ?: return ""
        // Example: 19.99 is below the threshold of 20 and gets the under-threshold text. 20.00 or
        // more is shown with no currency prefix and no sign.
        return when (amount < cancelledThreshold) {
            true -> mContext.getString(R.string.CreditCardMessage_CancelledUnderThreshold)
            false -> mContext.getString(
                R.string.CreditCardMessage_Cancelled,
                outstandingBalance.format(
                    Money.CurrencyPrefix.Hide,
                    Money.CurrencySuffix.Hide,
                    Money.ThousandsSeparator.Show,
                    Money.NegativeAmountSymbol.Hide
                )
            )
        }
    }

    private fun formatFullPaymentPaid(
        paymentInfo: CreditCardPaymentInformation,
        hasInterestFreeDays: Boolean,
        fullAmount: String,
        dueDateFormatted: String
    ): String =
        when {
            // A part-paid outstanding amount takes priority and reuses the minimum payment due
            // text with minAmount, even though the full payment flag is set.
            paymentInfo.outstandingAmount?.isPartPaid == true -> {
                mContext.getString(
                    R.string.CreditCardMessage_MinimumPaymentDue,
                    AmountFormatter.formatAmount(paymentInfo.minAmount),
                    dueDateFormatted
                )
            }
            hasInterestFreeDays -> {
                mContext.getString(
                    R.string.CreditCardMessage_FullPaymentPaidHasInterestFreeDays,
                    fullAmount
                )
            }
            else -> {
                mContext.getString(R.string.CreditCardMessage_FullPaymentPaid, fullAmount)
            }
        }

    companion object {
        @JvmField
        val cancelledThreshold: BigDecimal = BigDecimal.valueOf(20.0)
    }

    object AmountFormatter {
        /**
         * Shows the currency prefix and thousands separators and hides any minus sign. A null
         * amount gives an empty string, which fills its template slot with nothing instead of
         * failing.
         */
        fun formatAmount(amount: Money?): String =
            if (amount != null) {
                amount.format(
                    Money.CurrencyPrefix.Show,
                    Money.CurrencySuffix.Hide,
                    Money.ThousandsSeparator.Show,
                    Money.NegativeAmountSymbol.Hide
                )
            } else {
                ""
            }
    }

    // Relative wording for due dates up to five days away, otherwise the formatted date.
    fun describeDueDate(serverDate: Date, dueDate: Date?, directDebitSetup: CreditCardPaymentInformation.DirectDebitSetup?): String {
        // A null due date gives an empty string whatever the direct debit setup.
        val datePaymentDue = dueDate ?: return ""
        val dueDateTime = DateTime(datePaymentDue)

        // Days.daysBetween counts whole days between the two instants, so the time of day matters.
        // Example: server Monday 10:00 and due Wednesday 09:00 give 1, which is worded as
        // tomorrow.
        val daysUntilPayment = Days.daysBetween(DateTime(serverDate), DateTime(dueDateTime)).days
        return when {
            daysUntilPayment == 0 -> mContext.getString(R.string.CreditCardMessage_Today)
            daysUntilPayment == 1 -> mContext.getString(R.string.CreditCardMessage_Tomorrow)
            // Any count of five or fewer that was not caught above uses the number-of-days text
            // with the count as its argument.
            daysUntilPayment <= 5 -> mContext.getString(R.string.CreditCardMessage_NumberOfDays, daysUntilPayment)
            else -> {
                // Beyond five days, only NONE gets the plain date text; FULL, MINIMUM and null all
                // get the direct debit date text.
                when (directDebitSetup) {
                    CreditCardPaymentInformation.DirectDebitSetup.NONE -> mContext.getString(
                        R.string.CreditCardMessage_ActualDate,
                        DateFormats.nbspDate.format(datePaymentDue)
                    )
                    else -> mContext.getString(R.string.CreditCardMessage_ActualDateDirectDebit, DateFormats.nbspDate.format(datePaymentDue))
                }
            }
        }
    }
}
