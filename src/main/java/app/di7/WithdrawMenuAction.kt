/*
 * Builds a custom web-form intent for withdrawing from the current YouWealth account and publishes
 * it on withdrawScreenEvent. When there is no account, it does nothing.
 */
package app.di7

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.seldeTec.R as InvestmentsR
import nz.co.belretro.droidbanking.seldetec.youwealthv2.logic.YouWealthAccountSummaryViewModelV2
import nz.co.belretro.droidbanking.features.customwwwform.ui.CustomWwwFormWrapperActivity
import dialog.wwwform.CustomFormBuilder

class WithdrawMenuAction(private val viewModel: YouWealthAccountSummaryViewModelV2) : () -> Unit {

    override fun invoke() {
        viewModel.getYouWealthAccount()
                ?.also { account ->
                    val androidFactory = viewModel.androidFrameworkClassFactory
                    val context = viewModel.context

                    // The intent is created from the view model's context, and the same context
                    // also supplies both strings.
                    val intent = androidFactory.newIntentForClass(context, CustomWwwFormWrapperActivity::class.java)

                    val builder = CustomFormBuilder(intent, androidFactory)
                    builder.setTitle(context.getString(R.string.PersonalAccountSummary_MoreMenu_Withdraw))
                    // The URL is the configured base URL followed by the investments URL resource,
                    // formatted with the account's accountId.
                    builder.setUrl(viewModel.configurationProvider.baseUrl() + context.getString(InvestmentsR.string.PersonalAccountSummary_MoreMenu_WithdrawRetailManagedFundUrl_CustomFormApp, account.accountId))
                    builder.setCategory("RetailWealthWithdraw")
                    builder.setResultCode(-1)
                    builder.setFormUpdateEnabled(true)

                    viewModel.withdrawScreenEvent.value = intent
                }
    }
}
