/*
 * Builds an intent for CustomWwwFormWrapperActivity that opens the contribution-rate change form
 * for the current account, then posts it on _intentEvent. Nothing is built or posted when the view
 * model has no account.
 */
package app.accountsummary.actions

import dialog.wwwform.CustomFormBuilder
import nz.co.belretro.droidbanking.seldeTec.R
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountSummaryViewModelV2
import nz.co.belretro.droidbanking.features.customwwwform.ui.CustomWwwFormWrapperActivity

class ContributionRateMenuReference(
    private val viewModel: ZensaZoAccountSummaryViewModelV2
) : () -> Unit {
    override fun invoke() {
        viewModel.getZensaZoAccount()?.also { zensaZoAccount ->
            val androidFacade = viewModel.androidFacade
            val context = viewModel.context
            val intent = androidFacade
                .newIntentForClass(context, CustomWwwFormWrapperActivity::class.java)
            // The form URL is the configured mobileUrl followed by the formatted string resource,
            // which takes the account number as its argument, so the form targets that one
            // account.
            val formUrl = viewModel.configurationProvider.mobileUrl +
                context.getString(
                    R.string.AccountDetails_ZensaZo_ChangeContributionRate_Form_URL_CUSTOM_FORMS_APP,
                    zensaZoAccount.accountNumber
                )
            // CustomFormBuilder writes into the same intent instance, so the URL, title, category
            // and update flag are all in place before the intent is posted below.
            CustomFormBuilder(intent, androidFacade).apply {
                setUrl(formUrl)
                setTitle(context.getString(R.string.AccountDetails_ZensaZo_ChangeContributionRate))
                // This category literal sets the form apart from the feedback form, which uses
                // ZensaZoSendFeedback.
                setCategory("ZensaZoContributionRateChange")
                setFormUpdateEnabled(true)
            }
            viewModel._intentEvent.value = intent
        }
    }
}
