/*
 * Records each step of the payment flow as an analytics event. Every method creates a fresh
 * EventBuilder, sets an id with the "Payment:" prefix, adds string fields and builds the event
 * against the injected EventLogger. It then calls Logger.tag and writes a Logger line. No state is
 * kept between calls. The log line names do not match the event ids: logSelectAccount, for
 * example, writes "logSelectFromAccount".
 */
package app.payments.confirm

import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import logging.Logger
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.payments.payment.logic.OriginType
import nz.co.belretro.droidbanking.payments.payment.logic.ToAccountType
import org.joda.time.DateTime
import payments.frequency.PaymentFrequencyProvider

/**
 * Each method sends one analytics event through eventLoggerProvider and writes a matching line to
 * Logger under the "PaymentLoggingProvider" tag.
 */
class PaymentEventLogger(
    private val eventLoggerProvider: EventLogger
) : AnalyticsTracker {

    /**
     * The description is read once and used for both the event field and the log line.
     */
    override fun logSelectFrequency(frequency: PaymentFrequencyProvider.PaymentFrequency) {
        EventLoggerProvider.EventBuilder().let {
            val description = frequency.description
            it.setId("Payment:selectFrequency")
            it.putData("paymentFrequency", description)
            it.build(eventLoggerProvider)

            Logger.tag("PaymentLoggingProvider")
            Logger.log(String.format("logFrequencySelected frequency=%s", description))
        }
    }

    override fun logSelectDate(date: DateTime) {
        EventLoggerProvider.EventBuilder().let {
            // The Joda pattern keeps only the calendar day, zero-padded, and drops the time of day
            // and the zone.
            val dateValue = date.toString("yyyy-MM-dd")
            it.setId("Payment:selectDate")
            it.putData("paymentDate", dateValue)
            it.build(eventLoggerProvider)

            Logger.tag("PaymentLoggingProvider")
            Logger.log(String.format("logDateSelected date=%s", dateValue))
        }
    }

    override fun logSelectAccount(account: Account) {
        EventLoggerProvider.EventBuilder().let {
            // The account number and product code are sent unmasked in the event and written
            // unmasked to the log.
            val accountNumber = account.accountNumber
            val productCode = account.productCode

            it.setId("Payment:selectAccount")
            it.putData("fromAccountNumber", accountNumber)
            it.putData("fromAccountProductCode", productCode)
            it.build(eventLoggerProvider)

            Logger.tag("PaymentLoggingProvider")
            Logger.log(String.format("logSelectFromAccount accountNumber=%s, productCode=%s", accountNumber, productCode))
        }
    }

    /**
     * Only the type's code is recorded.
     */
    override fun logSelectTo(toAccountType: ToAccountType) {
        EventLoggerProvider.EventBuilder().let {
            val type = toAccountType.code

            it.setId("Payment:selectTo")
            it.putData("toAccountType", type)
            it.build(eventLoggerProvider)

            Logger.tag("PaymentLoggingProvider")
            Logger.log(String.format("logSelectToRecipient toAccountType=%s", type))
        }
    }

    /**
     * An empty failValidation adds no failValidation field. A non-empty list is joined with
     * commas, so ["amount","payee"] becomes "amount,payee". The log line always appends the joined
     * list, so an empty list leaves a trailing space after the result.
     */
    override fun logFinalise(result: String, failValidation: ArrayList<String>) {
        EventLoggerProvider.EventBuilder().let {
            it.setId("Payment:finaliseAmountAndAccount")
            it.putData("result", result)

            if (failValidation.isNotEmpty()) {
                val value = failValidation.joinToString(",")
                it.putData("failValidation", value)
            }

            it.build(eventLoggerProvider)
            Logger.tag("PaymentLoggingProvider")
            Logger.log(String.format("logFinalisePayment result=%s %s", result, failValidation.joinToString(",")))
        }
    }

    /**
     * Only the result string is attached.
     */
    override fun logAddToPayees(result: String) {
        EventLoggerProvider.EventBuilder().let {
            it.setId("Payment:addPayees")
            it.putData("result", result)
            it.build(eventLoggerProvider)

            Logger.tag("PaymentLoggingProvider")
            Logger.log(String.format("logAddToPayees result=%s", result))
        }
    }

    /**
     * The event carries its id and no data.
     */
    override fun logCancel() {
        EventLoggerProvider.EventBuilder().let {
            it.setId("Payment:cancelled")
            it.build(eventLoggerProvider)

            Logger.tag("PaymentLoggingProvider")
            Logger.log("logCancelPayment")
        }
    }

    /**
     * Origin is always sent. A null account adds no source account fields, and a product code is
     * added only when it is non-empty. toAccountType is added only when its code is non-empty.
     */
    override fun logStartPayment(origin: OriginType, account: Account?, toAccountType: ToAccountType) {
        EventLoggerProvider.EventBuilder().let {
            val accountNumber = account?.accountNumber
            val productCode = account?.productCode

            it.setId("Payment:start")
            it.putData("Origin", origin.code)

            if (account != null) {
                it.putData("fromAccountNumber", accountNumber)

                if (account.productCode.isNotEmpty()) {
                    it.putData("fromAccountProductCode", productCode)
                }
            }

            if (toAccountType.code.isNotEmpty()) {
                it.putData("toAccountType", toAccountType.code)
            }

            it.build(eventLoggerProvider)

            // Unlike the event, the log line always lists all four values, and the string template
            // writes a null account number or product code as "null".
            val message = "logStartPayment origin=${origin.code}, fromAccountNumber=$accountNumber, fromAccountProductCode=$productCode, toAccountType=${toAccountType.code}"
            Logger.tag("PaymentLoggingProvider")
            Logger.log(message)
        }
    }

    /**
     * The amount arrives as a preformatted string and is passed through unchanged.
     */
    override fun logPaymentResult(result: String, paymentAmount: String) {
        EventLoggerProvider.EventBuilder().let {
            it.setId("Payment:result")
            it.putData("result", result)
            it.putData("paymentAmount", paymentAmount)
            it.build(eventLoggerProvider)

            Logger.tag("PaymentLoggingProvider")
            Logger.log(String.format("logPaymentResult result=%s %s", result, paymentAmount))
        }
    }

    /**
     * The three flags are sent as "true" or "false" strings. The data keys use different
     * capitalisation: "theirPCRUsed" against "CopyDetailsUsed".
     */
    override fun logEditDetails(
        result: String,
        theirPcrUsed: Boolean,
        yourPcrUsed: Boolean,
        copyDetailsUsed: Boolean
    ) {
        EventLoggerProvider.EventBuilder().let {
            it.setId("Payment:editDetails")
            it.putData("theirPCRUsed", theirPcrUsed.toString())
            it.putData("yourPCRUsed", yourPcrUsed.toString())
            it.putData("CopyDetailsUsed", copyDetailsUsed.toString())
            it.putData("result", result)

            it.build(eventLoggerProvider)

            val message = "logPcrEdited theirPcrUsed=$theirPcrUsed, yourPcrUsed=$yourPcrUsed, copyUsed=$copyDetailsUsed, result=$result"
            Logger.tag("PaymentLoggingProvider")
            Logger.log(message)
        }
    }
}
