/*
 * The confirmation sheet's strings are built from the payment's frequency, date, paying account,
 * payee description and amount. Every nullable result may be absent, and the Spanned ones carry
 * styled text.
 */
package app.payments.confirm

import android.text.Spanned
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime
import payments.frequency.PaymentFrequencyProvider

/**
 * Texts of the payment's confirmation sheet (PaymentConfirmationTextProvider makes them).
 */
interface ConfirmationSheetFactory {
    /**
     * The title and message both take the frequency and date, so the wording can differ between
     * payments.
     */
    fun getTitle(paymentFrequency: PaymentFrequencyProvider.PaymentFrequency, paymentDate: DateTime): String

    fun getMessage(account: Account, paymentFrequency: PaymentFrequencyProvider.PaymentFrequency, paymentDate: DateTime): Spanned?

    fun getFeesMessage(account: Account): String?

    fun getFeesLearnMore(account: Account): Spanned?

    fun getTimezoneMessage(): String?

    fun getFromAndToAccountsText(account: Account, toPayeeDescription: String, money: Money): String

    /**
     * The three button texts take no arguments and do not depend on the payment.
     */
    fun getConfirmText(): String

    fun getCancelText(): String

    fun getConfirmPaymentText(): String
}
