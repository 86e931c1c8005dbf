/*
 * Maps an account into a simple cell model for a list row. The image comes from the view model's
 * image loader, keyed by the account's image key. The title is the account's display label and the
 * subtitle is its formatted balance.
 */
package app.termdeposit

import android.app.Application
import app.ui.extensions.AccountLabels
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel

class AccountToCellMapper(private val viewModel: TermDepositChangeViewModel) :
    (Account) -> SGCellSimpleModel {

    override operator fun invoke(account: Account) = SGCellSimpleModel().apply {
        textConfig.image.set(viewModel.imageLoader.loadImage(account.imageKey))
        title.set(AccountLabels.displayName(account))
        // Asks for the balance with thousands separators, a minus sign and fractional digits, but
        // with no currency code, symbol or suffix; formatting uses the application context.
        subtitle.set(
            account.formatBalance(
                Money.CurrencyCodePrefix.Hide,
                Money.CurrencyPrefix.Hide,
                Money.CurrencySuffix.Hide,
                Money.ThousandsSeparator.Show,
                Money.NegativeAmountSymbol.Show,
                Money.FractionalDigits.Show,
                viewModel.getApplication<Application>()
            )
        )
    }
}
