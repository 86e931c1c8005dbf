/*
 * Builds the text for the transfer confirmation screen from string resources: titles, button
 * labels, fees and timezone notices, processing notices and the from/to summary. Account tests
 * such as isRapidSave, isCreditCard, hasFees, isZensazo and isRetailManagedFund decide which
 * resource is used. The clock provider's current time and the frequency provider's default decide
 * whether a transfer counts as immediate, future-dated or recurring. Strings that may hold HTML go
 * through SpanStyler.fromHtml, and the optional texts come back as null when nothing applies.
 */
package app.transfer

import android.content.Context
import android.text.Spanned
import app.clock2.ClockProvider
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.util.SpanStyler
import org.joda.time.DateTime
import payments.frequency.PaymentFrequencyProvider

class TransferConfirmationTextProvider(
	@JvmField val context: Context,
	@JvmField val spannableProvider: SpanStyler,
	@JvmField val timestampProvider: ClockProvider,
	@JvmField val paymentFrequencyCache: PaymentFrequencyProvider
) : TransferConfirmationTexts {

	companion object {
		/**
		 * True for product codes PFP, BFX, BFY and BFZ, or for an empty product code with account
		 * type "C". The fees methods test it last, so the rapid-save and credit-card checks win.
		 */
		@JvmStatic
		fun Account.hasFees(): Boolean {
			return when {
				// These accounts subject to fees
				productCode == "PFP" -> true
				productCode == "BFX" -> true
				productCode == "BFY" -> true
				productCode == "BFZ" -> true
				productCode == "" && accountType == "C" -> true
				else -> false
			}
		}
	}

	/**
	 * Any non-default frequency gives the repeat title, whatever the date. Otherwise the days are
	 * compared at start of day: a payment tomorrow at 09:00 checked today at 23:00 gives
	 * TransferSetUp. A later time on the same day still gives TransferSuccessful.
	 */
	override fun getConfirmationTitle(paymentFrequency: PaymentFrequencyProvider.PaymentFrequency, paymentDate: DateTime): String {
		return when {
			paymentFrequency != paymentFrequencyCache.default -> context.getString(R.string.TransferSetUpToRepeat)
			paymentDate.withTimeAtStartOfDay().isAfter(timestampProvider.now.withTimeAtStartOfDay()) ->
				context.getString(R.string.TransferSetUp)
			else -> context.getString(R.string.TransferSuccessful)
		}
	}

	/**
	 * Branch order sets precedence, so an account that is both rapid save and credit card gets the
	 * rapid-save text; null when no branch matches.
	 */
	override fun getFeesMessage(account: Account): String? {
		return when {
			account.isRapidSave() -> context.getString(R.string.TransferFunds_Confirmation_FeesMessage_RapidSave)
			account.isCreditCard() -> context.getString(R.string.TransferFunds_Confirmation_FeesMessage_CreditCard)
			account.hasFees() -> context.getString(R.string.TransferFunds_Confirmation_FeesMessage_BusinessLoan)
			else -> null
		}
	}

	override fun getCancelLabel(): String {
		return context.getString(R.string.Cancel)
	}

	override fun getConfirmTransferLabel(): String {
		return context.getString(R.string.ConfirmTransfer)
	}

	/**
	 * The timezone notice is only returned when the clock provider reports that time is not
	 * synced.
	 */
	override fun getTimezoneMessage(): String? {
		return if (!timestampProvider.isTimeSynced) context.getString(R.string.TransferFunds_Confirmation_TimezoneMessage) else null
	}

	/**
	 * Uses the same precedence as getFeesMessage. A null message skips fromHtml and is returned as
	 * null.
	 */
	override fun getFeesLearnMore(account: Account): Spanned? {
		val feesMessage = when {
			account.isRapidSave() -> context.getString(R.string.TransferFunds_Confirmation_FeesLearnMore_RapidSave)
			account.isCreditCard() -> context.getString(R.string.TransferFunds_Confirmation_FeesLearnMore_CreditCard)
			account.hasFees() -> context.getString(R.string.TransferFunds_Confirmation_FeesLearnMore_BusinessLoan)
			else -> null
		}
		return feesMessage?.let { spannableProvider.fromHtml(it) }
	}

	override fun getConfirmLabel(): String {
		return context.getString(R.string.Confirm)
	}

	override fun getProcessingMessage(
		fromAccount: Account,
		toAccount: Account,
		paymentFrequency: PaymentFrequencyProvider.PaymentFrequency,
		paymentDate: DateTime
	): Spanned? {
		// Destination checks come before the source credit-card check; an empty string means there
		// is no processing part.
		val processingMessage = when {
			toAccount.isZensazo() -> context.getString(R.string.TransferFunds_Confirmation_ProcessingMessage_Zensazo)
			toAccount.isRetailManagedFund() -> context.getString(R.string.TransferFunds_Confirmation_ProcessingMessage_RetailManagedFund)
			toAccount.isCreditCard() -> context.getString(R.string.TransferFunds_Confirmation_ProcessingMessage_CreditCard)
			fromAccount.isCreditCard() -> context.getString(R.string.TransferFunds_Confirmation_ProcessingMessage_CreditCard)
			else -> ""
		}
		// Uses the same start-of-day comparison as getConfirmationTitle.
		val isFutureDated = paymentDate.withTimeAtStartOfDay().isAfter(timestampProvider.now.withTimeAtStartOfDay())
		val isFutureDatedOrRecurring = isFutureDated || paymentFrequency != paymentFrequencyCache.default

		// A retail managed fund destination drops the future-dated part entirely, even for DAILY.
		val futureDatedMessage = if (!toAccount.isRetailManagedFund()) {
			when {
				// DAILY gets its own text regardless of date. The next four branches all give the
				// standard text, so any future-dated or recurring transfer ends up with it.
				paymentFrequency.id == "DAILY" -> context.getString(R.string.TransferFunds_Confirmation_FutureDatedMessage_SBI365OnRecurringDaily)
				isFutureDatedOrRecurring && toAccount.isZensazo() -> context.getString(R.string.TransferFunds_Confirmation_FutureDatedMessage_Standard)
				isFutureDatedOrRecurring && fromAccount.isCreditCard() -> context.getString(R.string.TransferFunds_Confirmation_FutureDatedMessage_Standard)
				isFutureDatedOrRecurring && toAccount.isCreditCard() -> context.getString(R.string.TransferFunds_Confirmation_FutureDatedMessage_Standard)
				isFutureDatedOrRecurring -> context.getString(R.string.TransferFunds_Confirmation_FutureDatedMessage_Standard)
				else -> ""
			}
		} else ""
		// Joining with a space and then trimming drops the separator when one part is empty. For
		// example, "" plus the standard text gives the standard text alone, and two empty parts
		// give "", which returns null.
		val processingNoticeMessage = "$processingMessage $futureDatedMessage".trim()

		return if (processingNoticeMessage.isNotEmpty()) spannableProvider.fromHtml(processingNoticeMessage) else null
	}

	/**
	 * The amount shows the currency symbol, thousands separators, negative sign and fraction
	 * digits but no currency code. It fills the format string before the source and destination
	 * descriptions, in that order.
	 */
	override fun getFromAndToMessage(fromAccount: Account, toAccount: Account, money: Money): String {
		return context.getString(
			R.string.TransferFunds_Confirmation_FromAndToAccountsMessage,
			money.format(
				Money.CurrencyCodePrefix.Hide,
				Money.CurrencyPrefix.Show,
				Money.CurrencySuffix.Hide,
				Money.ThousandsSeparator.Show,
				Money.NegativeAmountSymbol.Show,
				Money.FractionalDigits.Show
			),
			fromAccount.accountDescription,
			toAccount.accountDescription
		)
	}
}
