/*
 * Opens the funding-account picker on click. It first revalidates with errors shown, then, if any
 * account qualifies, builds one cell per account with its image, display name and balance, and
 * posts a ShowPickerEvent. With no qualifying account nothing is posted, so the account error from
 * the refresh remains.
 */
package app.di17

import android.view.View
import app.ui.extensions.AccountLabels
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel

class ShowAccountPickerListener(private val viewModel: PrincipalAmountViewModel) : View.OnClickListener {

    override fun onClick(view: View) {
        viewModel.refreshAccountsAndValidate(true)
        if (viewModel.accounts.isNotEmpty()) {
            // The cells keep the order of viewModel.accounts.
            val cells = ArrayList(viewModel.accounts.map { account ->
                SGCellSimpleModel().apply {
                    textConfig.image.set(viewModel.imageLoader.loadImage(account.accountNumber))
                    title.set(AccountLabels.displayName(account))
                    subtitle.set(
                        account.formatBalance(
                            Money.CurrencyCodePrefix.Hide,
                            Money.CurrencyPrefix.Hide,
                            Money.CurrencySuffix.Hide,
                            Money.ThousandsSeparator.Show,
                            Money.NegativeAmountSymbol.Show,
                            Money.FractionalDigits.Show,
                            viewModel.context
                        )
                    )
                }
            })

            // Clears the flag that ShowProgressCallback raises, but only on this branch; with no
            // accounts the flag stays as it was.
            viewModel.loadingEvent.event.value = false

            // dialogId keeps its default of 0.
            viewModel.pickerEvent.value = PrincipalAmountViewModel.ShowPickerEvent(
                headerText = viewModel.context.getString(R.string.Accounts),
                footerText = viewModel.context.getString(nz.co.belretro.droidbanking.accountsDrameZa.R.string.OpenTD_AccountsWithBalance),
                accounts = cells)
        }
    }
}
