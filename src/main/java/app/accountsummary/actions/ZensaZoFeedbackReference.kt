/*
 * Builds an intent that opens the feedback form in CustomWwwFormWrapperActivity and posts it on
 * _intentEvent, but only while the view model holds an account.
 */
package app.accountsummary.actions

import dialog.wwwform.CustomFormBuilder
import nz.co.belretro.droidbanking.seldeTec.R
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountSummaryViewModelV2
import nz.co.belretro.droidbanking.features.customwwwform.ui.CustomWwwFormWrapperActivity

class ZensaZoFeedbackReference(
    private val viewModel: ZensaZoAccountSummaryViewModelV2
) : () -> Unit {
    override fun invoke() {
        // The account only decides whether the form opens; unlike the contribution-rate form, the
        // URL takes no account number.
        viewModel.getZensaZoAccount()?.also {
            val androidFacade = viewModel.androidFacade
            val context = viewModel.context
            val intent = androidFacade
                .newIntentForClass(context, CustomWwwFormWrapperActivity::class.java)
            // The URL is mobileUrl with the feedback path resource appended as it stands.
            val formUrl = viewModel.configurationProvider.mobileUrl +
                context.getString(R.string.AccountDetails_ZensaZo_AccountView_feedback_Form_URL_CUSTOM_FORMS_APP)

            // The builder writes into the same intent that is posted below, so these settings
            // travel with it.
            CustomFormBuilder(intent, androidFacade).apply {
                setUrl(formUrl)
                setTitle(context.getString(R.string.AccountDetails_ZensaZo_Account_View_Feedback_Title))
                setCategory("ZensaZoSendFeedback")
                setFormUpdateEnabled(true)
            }
            viewModel._intentEvent.value = intent
        }
    }
}
