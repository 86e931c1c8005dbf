/*
 * Handles a tap on a row of the accounts list: it builds an intent for AlroLiaComposeActivity,
 * logs the chosen item and posts the intent, paired with the constant 4939, to the view model's
 * startActivityEvent. When the view model has card models, the tapped position indexes the cards.
 * Otherwise it indexes the session's accounts, filtered by the sub-topic's account type.
 */
package alrolia.accounts

import nz.co.belretro.droidbanking.contact.alrolia.accounts.ui.AlroLiaAccountsActivity
import nz.co.belretro.droidbanking.contact.alrolia.compose.ui.AlroLiaComposeActivity
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder

class AccountSelectListener(private val activity: AlroLiaAccountsActivity) : CellViewHolder.OnCellClickListener {
    override fun onCellClick(position: Int) {
        activity.apply {
            // Card mode applies whenever any card models exist, so in that case the position must
            // refer to the card list.
            val hasCards = viewModel.cardModels.isNotEmpty()

            viewModel.startActivityEvent.value = when {
                hasCards -> {
                    // Plain indexing assumes position is within cardModels; the card's accountHash
                    // is logged, or its name and number when the hash is null.
                    viewModel.cardModels[position].let { card ->
                        viewModel.logEvent((card.accountHash ?: "${card.cardName} ${card.cardNumber}"))
                        viewModel.androidFrameworkClassFactory.newIntentForClass(viewModel.context, AlroLiaComposeActivity::class.java).apply {
                            // The whole card model is passed as accountModel, and no unhashed
                            // number is set.
                            AlroLiaComposeActivity.Launcher.putExtras(intent = this,
                                    subTopic = viewModel.subTopic,
                                    cardNumberUnhashed = null,
                                    accountModel = card)
                        }
                    }
                }
                else -> {
                    // Null session accounts become an empty list; rows are matched to this
                    // filtered list by position, so it has to be in the same order as the rows
                    // shown.
                    val accounts = viewModel.sessionProvider.getAccounts().orEmpty()
                            .filter(viewModel.subTopic.accountType.filter)
                    // An out-of-range position yields null, which is logged and passed on as a
                    // null cardNumberUnhashed instead of throwing.
                    val account = accounts.getOrNull(position)
                    viewModel.logEvent(account?.accountNumber)
                    viewModel.androidFrameworkClassFactory.newIntentForClass(viewModel.context, AlroLiaComposeActivity::class.java).apply {
                        AlroLiaComposeActivity.Launcher.putExtras(intent = this,
                                subTopic = viewModel.subTopic,
                                cardNumberUnhashed = account?.accountNumber)
                    }
                }
            } to 4939
        }
    }
}
