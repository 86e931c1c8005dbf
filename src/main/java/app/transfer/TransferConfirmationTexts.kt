/*
 * Declares the texts a transfer confirmation needs, from a title built from frequency and date to
 * a from-and-to summary with the amount. Four members may return null (fees message, timezone
 * message, fees learn-more and processing message), so callers must handle a missing text.
 */
package app.transfer

import android.text.Spanned
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime
import payments.frequency.PaymentFrequencyProvider

/**
 * Texts of the transfer's confirmation sheet (TransferConfirmationTextProvider makes them).
 */
interface TransferConfirmationTexts {
    fun getConfirmationTitle(paymentFrequency: PaymentFrequencyProvider.PaymentFrequency, paymentDate: DateTime): String

    fun getFeesMessage(account: Account): String?

    fun getCancelLabel(): String

    fun getConfirmTransferLabel(): String

    fun getTimezoneMessage(): String?

    fun getFeesLearnMore(account: Account): Spanned?

    fun getConfirmLabel(): String

    /**
     * Returns a Spanned, so the text can carry styling, and may be null.
     */
    fun getProcessingMessage(
        fromAccount: Account,
        toAccount: Account,
        paymentFrequency: PaymentFrequencyProvider.PaymentFrequency,
        paymentDate: DateTime
    ): Spanned?

    fun getFromAndToMessage(fromAccount: Account, toAccount: Account, money: Money): String
}
