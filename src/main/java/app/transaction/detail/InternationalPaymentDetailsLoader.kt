/*
 * Adds international payment details to a transaction and fills the transaction detail rows from
 * them. load() asks the view model's international payment provider for details and copies fees,
 * payee, paid amount, exchange rate and reason onto the transaction passed to the constructor. It
 * then sets the text, style and visibility of four detail models on the view model's view state.
 * Those rows read the view model's own transaction field, not the constructor argument. The method
 * ends by binding the account and the constructor's transaction.
 */
package app.transaction.detail

import app.currency2.Currency
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.transactions.R

internal class InternationalPaymentDetailsLoader(
    private val viewModel: TransactionDetailsContentViewModel,
    private val transaction: Transaction
) {

    /**
     * Suspends while the provider fetches details. A null result skips all the copying, but the
     * rows below are still set from whatever the transaction already holds.
     */
    suspend fun load() {
        val paymentDetails = viewModel.internationalPaymentProvider.getDetails(
            viewModel.getDisplayName(),
            transaction.isCredit
        )

        paymentDetails?.let {
            val currency = it.yourPaymentDetails.amount.currencyCode
            val fees = it.yourPaymentDetails.fees
            val correspondentBankFeeCover = it.yourPaymentDetails.payCorrespondentBankFees

            // Sums all fees; the currency of the last fee is used for the total
            var typeCode = Currency.NZD.code
            // Starts null so an empty fee list leaves feesText untouched. With fees 2.5 and 7.5
            // the total becomes 10.0, tagged with the second fee's currency code.
            var feesTotal: Double? = null
            for (item in fees) {
                feesTotal = (feesTotal ?: 0.0) + item.feeAmount.amount
                typeCode = item.feeAmount.currencyCode
            }
            if (feesTotal != null) {
                // The total is formatted with the currency code shown and the symbol, suffix and
                // minus sign hidden. A true cover flag appends the correspondent bank note, while
                // a null or false flag leaves the text as it is.
                val feesFormatted = Money(feesTotal, Currency(typeCode, typeCode, ',', '.', 2, "$", ""))
                    .format(
                        Money.CurrencyCodePrefix.AlwaysShow,
                        Money.CurrencyPrefix.Hide,
                        Money.CurrencySuffix.Hide,
                        Money.ThousandsSeparator.Show,
                        Money.NegativeAmountSymbol.Hide,
                        Money.FractionalDigits.Show)
                    .let { text ->
                        if (correspondentBankFeeCover == true) {
                            text + " (includes cover for correspondent bank fees)"
                        } else {
                            text
                        }
                    }
                transaction.feesText = feesFormatted
            }

            transaction.payeeName = it.otherPartyPaymentDetails.customerDetails.customerName

            val amountValue = it.otherPartyPaymentDetails.paymentAmount?.amount
            val amountCurrency = it.otherPartyPaymentDetails.paymentAmount?.currencyCode

            // The amount is replaced only when both value and currency are present, so a partial
            // payment amount keeps the transaction's existing amount.
            if (amountValue != null && amountCurrency != null) {
                transaction.amount = Money(
                    amountValue,
                    Currency(amountCurrency, amountCurrency, ',', '.', 2, "$", "")
                )
            }

            // Reads as one unit of your payment's currency in the other party's currency, for
            // example 1 NZD = 0.61 USD. No text is set when the other party's currency is missing.
            if (it.marketExchangeRate != null) {
                if (amountCurrency != null) {
                    transaction.exchangeRateText = "1 $currency = ${it.marketExchangeRate} $amountCurrency"
                }
            }

            // A null reason keeps any reason already on the transaction.
            it.paymentReason?.let {
                transaction.reason = it
            }
        }

        viewModel.viewState.editEnabled.set(false)

        // Set when any of the four rows below is shown, and copied to deleteVisible at the end.
        var anyVisible = false

        val app = viewModel.app
        val actions = viewModel.viewState

        // Each row fills its model and shows it when its source value exists or is non-empty, and
        // hides it otherwise. All four visibility flags are written on every call, so rows shown
        // by an earlier load are hidden again when their value is gone.
        if (viewModel.transaction?.amount != null) {
            actions.rejectDetailModel.apply {
                primaryTextType.set(SGTextType.SGTextNameDn)
                secondaryTextType.set(SGTextType.SGTextNameDn)

                // Credit transactions label the amount as received, and all others as sent.
                if (viewModel.transaction?.isCredit == true) {
                    primaryText.set(app.getString(R.string.TransactionDetailsItem_AmountReceived))
                } else {
                    primaryText.set(app.getString(R.string.TransactionDetailsItem_Sent))
                }
                secondaryText.set(viewModel.transaction?.amount?.format(
                    Money.CurrencyCodePrefix.AlwaysShow,
                    Money.CurrencyPrefix.Hide,
                    Money.CurrencySuffix.Hide,
                    Money.ThousandsSeparator.Show,
                    Money.NegativeAmountSymbol.Hide,
                    Money.FractionalDigits.Show) ?: "")
                splitSize.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
            }
            actions.rejectVisible.set(true)
            anyVisible = true
        } else {
            actions.rejectVisible.set(false)
        }

        if ((viewModel.transaction?.exchangeRateText ?: "").isNotEmpty()) {
            actions.approveDetailModel.apply {
                primaryTextType.set(SGTextType.SGTextNameDn)
                secondaryTextType.set(SGTextType.SGTextNameDn)

                primaryText.set(app.getString(R.string.TransactionDetailsItem_Rate))
                secondaryText.set(viewModel.transaction?.let { it.exchangeRateText ?: "" })
                splitSize.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
            }
            actions.approveVisible.set(true)
            anyVisible = true
        } else {
            actions.approveVisible.set(false)
        }

        if ((viewModel.transaction?.feesText ?: "").isNotEmpty()) {
            actions.cancelDetailModel.apply {
                primaryTextType.set(SGTextType.SGTextNameDn)
                secondaryTextType.set(SGTextType.SGTextNameDn)

                primaryText.set(app.getString(R.string.TransactionDetailsItem_Fees))
                secondaryText.set(viewModel.transaction?.let { it.feesText ?: "" })
                splitSize.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
            }
            actions.cancelVisible.set(true)
            anyVisible = true
        } else {
            actions.cancelVisible.set(false)
        }

        if ((viewModel.transaction?.reason ?: "").isNotEmpty()) {
            actions.footerDetailModel.apply {
                primaryTextType.set(SGTextType.SGTextNameDn)
                secondaryTextType.set(SGTextType.SGTextNameDn)

                primaryText.set(app.getString(R.string.TransactionDetailsItem_Reason))
                secondaryText.set(viewModel.transaction?.let { it.reason ?: "" })
                splitSize.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
            }
            actions.footerVisible.set(true)
            anyVisible = true
        } else {
            actions.footerVisible.set(false)
        }

        // True only if at least one of the amount, rate, fees or reason rows is visible.
        actions.deleteVisible.set(anyVisible)

        // Runs last, after the transaction fields and row visibility have been written.
        viewModel.bindTransactionDetails(viewModel.account, transaction)
    }
}
