/*
 * Gets an edit intent for the current YouWealth account from the account summary provider and
 * publishes it on startActivityEvent. When there is no account, nothing is requested or published.
 */
package app.di7

import nz.co.belretro.droidbanking.seldetec.youwealthv2.logic.YouWealthAccountSummaryViewModelV2

class EditMenuAction(private val viewModel: YouWealthAccountSummaryViewModelV2) : () -> Unit {

    override fun invoke() {
        viewModel.getYouWealthAccount()
                ?.also { account ->
                    val intent = viewModel.accountSummaryProvider.editAccountIntent(account)
                    viewModel.startActivityEvent.value = intent
                }
    }
}
