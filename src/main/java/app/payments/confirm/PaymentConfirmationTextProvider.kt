/*
 * Builds the wording for a payment confirmation sheet from string resources. The wording depends
 * on the payment frequency, on the payment date compared with the clock's current day, and on the
 * kind of source account. The getters share no state and can be called in any order. Strings that
 * carry HTML go through SpanStyler and come back as Spanned. The plain strings are returned as
 * they are.
 */
package app.payments.confirm

import android.content.Context
import android.text.Spanned
import app.clock2.ClockProvider
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.util.SpanStyler
import org.joda.time.DateTime
import payments.frequency.PaymentFrequencyProvider

class PaymentConfirmationTextProvider(
    private val context: Context,
    private val spannableProvider: SpanStyler,
    private val timestampProvider: ClockProvider,
    private val paymentFrequencyCache: PaymentFrequencyProvider
) : ConfirmationSheetFactory {

    /**
     * The when compares paymentFrequency with paymentFrequencyCache.default by equality. With the
     * default frequency, a payment dated tomorrow gives PaymentSetUp and one dated today or
     * earlier gives PaymentSuccessful. Any other frequency gives PaymentSetUpToRepeat whatever the
     * date.
     */
    override fun getTitle(paymentFrequency: PaymentFrequencyProvider.PaymentFrequency, paymentDate: DateTime): String {
        return when (paymentFrequency) {
            paymentFrequencyCache.default -> {
                // Both sides are cut to the start of the day, so a payment dated later today
                // equals today rather than being after it.
                if (paymentDate.withTimeAtStartOfDay().isAfter(timestampProvider.now.withTimeAtStartOfDay())) {
                    context.getString(R.string.PaymentSetUp)
                } else {
                    context.getString(R.string.PaymentSuccessful)
                }
            }

            else -> {
                context.getString(R.string.PaymentSetUpToRepeat)
            }
        }
    }

    override fun getMessage(account: Account, paymentFrequency: PaymentFrequencyProvider.PaymentFrequency, paymentDate: DateTime): Spanned? {
        var cardMessage = ""
        if (account.isCreditCard()) {
            cardMessage = context.getString(R.string.Payments_Confirmation_Message_CreditCard)
        }

        var terms = ""
        // isFutureDate is also true for every non-default frequency, so repeating payments get the
        // future-date terms even when dated today.
        val isFutureDate = paymentDate.withTimeAtStartOfDay().isAfter(timestampProvider.now.withTimeAtStartOfDay()) || paymentFrequency != paymentFrequencyCache.default
        // DAILY is checked before isFutureDate, so a daily payment gets the daily text instead of
        // the generic future-date text, even though isFutureDate is true for it.
        if (paymentFrequency.id == "DAILY") {
            terms = context.getString(R.string.Payments_Confirmation_Message_PaymentAPDaily)
        } else if (isFutureDate) {
            terms = context.getString(R.string.Payments_Confirmation_Message_FutureDateOrAP)
        }

        // The parts are joined with a space and then trimmed, so an empty part leaves no stray
        // space. A non-credit-card account paying today at the default frequency leaves both parts
        // empty, and the method returns null.
        val finalMessage = (cardMessage + " " + terms).trim()
        return if (finalMessage.isNotEmpty()) {
            spannableProvider.fromHtml(finalMessage)
        } else null
    }

    /**
     * The checks run in a fixed order, so an account that matches more than one check gets only
     * the first message. Accounts that match none get null.
     */
    override fun getFeesMessage(account: Account): String? {
        return when {
            account.isRapidSave() -> context.getString(R.string.Payments_Confirmation_FeesMessage_RapidSave)
            account.isCreditCard() -> context.getString(R.string.Payments_Confirmation_FeesMessage_CreditCard)
            isBusinessLoan(account) -> context.getString(R.string.Payments_Confirmation_FeesMessage_BusinessLoan)
            else -> null
        }
    }

    /**
     * This uses the same check order as getFeesMessage. A null message passes through the let and
     * is returned as null without calling fromHtml.
     */
    override fun getFeesLearnMore(account: Account): Spanned? {
        val message = when {
            account.isRapidSave() -> context.getString(R.string.Payments_Confirmation_FeesLearnMore_RapidSave)
            account.isCreditCard() -> context.getString(R.string.Payments_Confirmation_FeesLearnMore_CreditCard)
            isBusinessLoan(account) -> context.getString(R.string.Payments_Confirmation_FeesLearnMore_BusinessLoan)
            else -> null
        }

        return message?.let {
            spannableProvider.fromHtml(it)
        }
    }

    /**
     * The timezone notice appears only while the clock reports that its time is not synced.
     */
    override fun getTimezoneMessage(): String? {
        return if (timestampProvider.isTimeSynced.not()) {
            context.getString(R.string.Payments_Confirmation_TimezoneMessage)
        } else null
    }

    /**
     * The amount is shown with its currency symbol, thousands separators, minus sign and
     * fractional digits, but without the currency code. The resource gets the amount, the source
     * account description and the payee description as format arguments, in that order.
     */
    override fun getFromAndToAccountsText(account: Account, toPayeeDescription: String, money: Money): String {
        return context.getString(
            R.string.Payments_Confirmation_Message_FromAndToAccounts,
            money.format(
                Money.CurrencyCodePrefix.Hide,
                Money.CurrencyPrefix.Show,
                Money.CurrencySuffix.Hide,
                Money.ThousandsSeparator.Show,
                Money.NegativeAmountSymbol.Show,
                Money.FractionalDigits.Show
            ),
            account.accountDescription,
            toPayeeDescription
        )
    }

    override fun getConfirmText(): String {
        return context.getString(R.string.Confirm)
    }

    override fun getCancelText(): String {
        return context.getString(R.string.Cancel)
    }

    override fun getConfirmPaymentText(): String {
        return context.getString(R.string.ConfirmPayment)
    }

    companion object {
        /**
         * Business loans are recognised by product code, or by an empty product code on a "C" account.
         */
        fun isBusinessLoan(account: Account): Boolean {
            // && binds tighter than ||, so the "C" account type is checked only when the product
            // code is empty. "BFX" with any account type gives true, while "" with type "D" gives
            // false.
            return account.productCode == "PFP" || account.productCode == "BFX" || account.productCode == "BFY" || account.productCode == "BFZ" || account.productCode == "" && account.accountType == "C"
        }
    }
}
