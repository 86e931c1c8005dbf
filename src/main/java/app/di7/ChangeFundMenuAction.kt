/*
 * Builds a custom web-form intent for the current YouWealth account and publishes it on the view
 * model's changeFundScreenEvent. Observers of that event are the ones that act on the intent. When
 * getYouWealthAccount returns null, nothing is built or published.
 */
package app.di7

import android.app.Application
import nz.co.belretro.droidbanking.seldeTec.R
import nz.co.belretro.droidbanking.seldetec.youwealthv2.logic.YouWealthAccountSummaryViewModelV2
import nz.co.belretro.droidbanking.features.customwwwform.ui.CustomWwwFormWrapperActivity
import dialog.wwwform.CustomFormBuilder

class ChangeFundMenuAction(private val viewModel: YouWealthAccountSummaryViewModelV2) : () -> Unit {

    override fun invoke() {
        viewModel.getYouWealthAccount()
                ?.also { account ->
                    val application = viewModel.getApplication<Application>()
                    val androidFactory = viewModel.androidFrameworkClassFactory

                    // The intent targets the form wrapper activity and is created from the
                    // Application, whereas the strings below come from the view model's context.
                    val intent = androidFactory.newIntentForClass(application, CustomWwwFormWrapperActivity::class.java)

                    val builder = CustomFormBuilder(intent, androidFactory)
                    val context = viewModel.context
                    builder.setTitle(context.getString(R.string.AccountDetails_RetailManagedFund_ChangeFund))
                    // The form URL is the configured base URL followed by a resource string
                    // formatted with the account's accountId.
                    builder.setUrl(viewModel.configurationProvider.baseUrl() + context.getString(R.string.PersonalAccountSummary_MoreMenu_SwitchRetailManagedFundUrl_CustomFormApp, account.accountId))
                    builder.setCategory("RetailWealthSwitch")
                    builder.setResultCode(-1)
                    builder.setFormUpdateEnabled(true)

                    // Publishing the intent is this action's only output, and it happens after
                    // every builder setting has been applied.
                    viewModel.changeFundScreenEvent.value = intent
                }
    }
}
