/*
 * Turns a click into a request to open an account picker. The listener casts its view model
 * according to type and takes the session's accounts that pass an eligibility filter. It maps each
 * account to a simple cell showing its image, display name and balance, and posts a
 * ShowPickerEvent on the model's pickerEvents. Both branches use dialog id 2 and the same header.
 * They differ only in the filter predicate and in where the Context for strings comes from.
 */
package app.termdeposit

import app.ui.extensions.AccountLabels
import android.app.Application
import android.view.View
import androidx.lifecycle.ViewModel
import app.di17.AccountEligibilityPredicate
import app.di17.MaturityInstructionsViewModel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel

// type 0 serves a ReinvestInterestViewModel, any other value a MaturityInstructionsViewModel.
class AccountsClickListener(val viewModel: ViewModel, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?): Unit {
        // The cast is unchecked until a click arrives, so a type that doesn't match the view model
        // fails with ClassCastException inside onClick.
        when(type) {
            0 -> with(viewModel as ReinvestInterestViewModel) {
                // If getAccounts() returns null, the elvis yields an empty list, so the picker
                // still opens, just with no rows.
                pickerEvents.value = ReinvestInterestViewModel.ShowPickerEvent(
                    dialogId = 2,
                    headerText = getApplication<Application>().getString(R.string.Accounts),
                    accounts = (sessionProvider.getAccounts()?.asSequence()?.filter(EligibleAccountFilter)?.toList()
                            ?: emptyList()).map {
                        SGCellSimpleModel().apply {
                            textConfig.image.set(imageLoader.loadImage(it.imageKey))
                            title.set(AccountLabels.displayName(it))
                            // The balance shows no currency code, symbol or suffix, but it keeps
                            // thousands separators, a negative sign and fractional digits.
                            subtitle.set(it.formatBalance(Money.CurrencyCodePrefix.Hide, Money.CurrencyPrefix.Hide,
                                    Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show,
                                    Money.NegativeAmountSymbol.Show, Money.FractionalDigits.Show,
                                    getApplication<Application>()))
                        }
                    }.toCollection(ArrayList())
                )
            }
            else -> with(viewModel as MaturityInstructionsViewModel) {
                // This mirrors branch 0, but filters with AccountEligibilityPredicate and reads
                // strings from the model's context.
                pickerEvents.value = MaturityInstructionsViewModel.ShowPickerEvent(
                    dialogId = 2,
                    headerText = context.getString(R.string.Accounts),
                    accounts = (sessionProvider.getAccounts()?.asSequence()?.filter(AccountEligibilityPredicate)?.toList()
                            ?: emptyList()).map {
                        SGCellSimpleModel().apply {
                            textConfig.image.set(imageLoader.loadImage(it.imageKey))
                            title.set(AccountLabels.displayName(it))
                            subtitle.set(it.formatBalance(Money.CurrencyCodePrefix.Hide, Money.CurrencyPrefix.Hide,
                                    Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show,
                                    Money.NegativeAmountSymbol.Show, Money.FractionalDigits.Show, context))
                        }
                    }.toCollection(ArrayList())
                )
            }
        }
    }
}
