/*
 * Declares one logging call per step of a transfer between accounts: start, account, frequency and
 * date choices, edit details, finalise, result and cancel. Results are passed as plain strings,
 * and only logStartTransfer takes nullable accounts, so a start can be logged with either account
 * unknown.
 */
package app.transfer

import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.payments.transfer.logic.OriginType
import org.joda.time.DateTime
import payments.frequency.PaymentFrequencyProvider

/**
 * Analytics events of the transfer between own accounts (TransferEventLogger logs them).
 */
interface TransferLogger {
    fun logEditDetails(result: String, fromPcrUsed: Boolean, toPcrUsed: Boolean, copyDetailsUsed: Boolean)

    fun logFrequencySelected(frequency: PaymentFrequencyProvider.PaymentFrequency)

    fun logDateSelected(date: DateTime)

    fun logFromAccountSelected(account: Account)

    fun logCancel()

    /**
     * The amount arrives already formatted as a string, not as Money.
     */
    fun logTransferResult(result: String, paymentAmount: String)

    fun logFinaliseTransfer(result: String, validationResultReasons: ArrayList<String>)

    fun logStartTransfer(origin: OriginType, fromAccount: Account?, toAccount: Account?)

    fun logToAccountSelected(account: Account)
}
