/*
 * Builds an intent for TransactionDisputeActivity through the view model's AndroidFacade, adds the
 * current transaction's payee name, amount and date as string extras, and posts it on
 * startActivityEvent.
 */
package app.transaction.detail

import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.transactions.details.ui.TransactionDisputeActivity
import nz.co.belretro.droidbanking.util.DateFormats

class OnDisputeMenuItemClicked(private val viewModel: TransactionDetailsContentViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.run {
            val disputeActivityIntent =
                androidFrameworkClassFactory.newIntentForClass(
                    app,
                    TransactionDisputeActivity::class.java
                )

            disputeActivityIntent.putExtra(
                "Transaction_Payee_Name_Key",
                transaction?.let {
                    when {
                        it.otherPartyName().isNotEmpty() -> it.otherPartyName()
                        else -> it.description()
                    }
                }
            )
            disputeActivityIntent.putExtra(
                "Transaction_Value_Key",
                transaction?.amount?.takeUnless {
                    it.isZero()
                }?.format(
                    Money.CurrencyPrefix.Show, Money
                        .CurrencySuffix.Hide, Money.ThousandsSeparator.Show,
                    Money.NegativeAmountSymbol.Show
                ) ?: ""
            )
            disputeActivityIntent.putExtra(
                "Transaction_Date_Key", transaction?.date?.let {
                    DateFormats.formatIsoDate(it)
                } ?: ""
            )
            startActivityEvent.setValue(disputeActivityIntent)
        }
    }
}
