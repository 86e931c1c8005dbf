/*
 * Turns a tap on an account tile into an action. Models that are not SGAccountCellModel are
 * ignored. An ACCOUNT tile resolved by name emits its account intent through intentEvent, and an
 * ADD_ACCOUNT tile sets showAddAccount to false and then calls addAccount.
 */
package accounts.home.listeners

import analytics.AnalyticsEvent.EventBuilder
import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.account.logic.SGAccountCellModel

class AccountTileTapListener(private val fragment: AccountsHostFragment) :
    CellViewHolder.OnCellClickListener {

    override fun onCellClick(position: Int) {
        with(fragment.viewModel) {

            val model = viewState.items[position] as? SGAccountCellModel ?: return

            when (model.accountCellType) {

                // If no account matches the name, nothing happens. For a credit card, the
                // CCAccountTileTapped event is logged before the intent is emitted.
                SGAccountCellModel.AccountCellType.ACCOUNT -> accountRepository.getAccountByName(
                    model.accountName.orEmpty()
                )?.let { account ->
                    if (account.isCreditCard()) {
                        EventBuilder().apply {
                            id = "CCAccountTileTapped"
                        }.build(eventLogger)
                    }
                    val intent = accountBalancesProvider.getAccountIntent(account)

                    intentEvent.value = intent
                }

                SGAccountCellModel.AccountCellType.ADD_ACCOUNT -> {
                    showAddAccount = false
                    addAccount()
                }

                else -> {
                }
            }
        }
    }
}
