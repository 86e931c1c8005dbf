/*
 * Builds the account picker for the maturity option. On each click it takes the session's accounts
 * and keeps those that pass MaturityAccountFilter. Each kept account becomes a simple cell with an
 * image, a name and a balance, and the list is posted as a ShowPickerEvent on the view model's
 * pickerEvents. Everything is read from the view model at click time, so nothing is cached between
 * clicks.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.open.logic

import android.view.View
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.styleguide.SGParcelableOnClickListener
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel
import app.di17.AccountEligibilityFilter as MaturityAccountFilter
import app.di17.PrincipalInstructionsViewModel

internal class MaturityOptionsClickListener(private val viewModel: PrincipalInstructionsViewModel) : SGParcelableOnClickListener() {

    override fun onClick(view: View) {
        // A new event is assigned on every click, so the list reflects the accounts at that
        // moment. Null session accounts produce an empty list, not a null one.
        viewModel.pickerEvents.value = PrincipalInstructionsViewModel.ShowPickerEvent(
            headerText = viewModel.context.getString(R.string.Accounts),
            accounts = viewModel.sessionProvider.accounts
                ?.asSequence()
                ?.filter(MaturityAccountFilter)
                ?.toList()
                .orEmpty()
                .map {
                    SGCellSimpleModel().also { model ->
                        model.textConfig.image.set(viewModel.imageLoader.loadImage(it.imageUrl))
                        model.title.set(it.displayName)
                        // The balance is shown without a currency code, prefix or suffix, keeping
                        // only the thousands separators, the negative sign and the fractional
                        // digits.
                        model.subtitle.set(
                            it.formatBalance(
                                Money.CurrencyCodePrefix.Hide,
                                Money.CurrencyPrefix.Hide,
                                Money.CurrencySuffix.Hide,
                                Money.ThousandsSeparator.Show,
                                Money.NegativeAmountSymbol.Show,
                                Money.FractionalDigits.Show,
                                viewModel.context,
                            ),
                        )
                    }
                }
                .toCollection(ArrayList()),
        )
    }
}
