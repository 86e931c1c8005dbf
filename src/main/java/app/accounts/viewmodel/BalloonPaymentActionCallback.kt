/*
 * Reacts to the two buttons of a balloon-payment notification for a term loan. The primary action
 * logs a call-to-action event, then builds a web custom-form intent for the view model's current
 * loan account and publishes it through customFormIntent for the screen to start. Dismissal logs a
 * separate event and hands control to the view model.
 */
package app.accounts.viewmodel

import logging.Logger
import app.logging5.EventLoggerProvider.EventBuilder
import dialog.wwwform.CustomFormBuilder
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountSummaryViewModelV2
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount
import nz.co.belretro.droidbanking.features.customwwwform.ui.CustomWwwFormWrapperActivity
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel

class BalloonPaymentActionCallback(
    private val viewModel: BusinessAccountSummaryViewModelV2,
    private val account: TermLoanAccount,
) : SGNotificationActionModel.ActionListener {
        override fun onPrimary() {
        // The event uses the constructor's account and is logged before the early return below, so
        // it is recorded even if no loan account is loaded.
        EventBuilder()
            .setId("CTAButton")
            .putData("accountNumber", account.accountNumber)
            .putData("productCode", account.productCode)
            .putData("accountType", account.accountType.orEmpty())
            .putData("Result", "Callback")
            .putData("Source", "Card")
            .build(viewModel.eventLogger)

        // This shadows the constructor account, so the URL's accountHash comes from loanAccount();
        // a null result means no form is launched.
        val account = viewModel.loanAccount() ?: return
        val prefix = viewModel.environment.webBaseUrl
        val url = "$prefix/customforms?channel=mib&extra-profile=mib&instanceName=bf01redoccallback_mib&source=MIB&target=self&accountHash=${account.accountHash}#/bf01redoccallback"
        Logger.debug("BusinessAccountSummaryViewModelV2: showCustomFormToArrangeACallBack url=$url")
        val intent = viewModel.androidFacade.newIntentForClass(viewModel.application, CustomWwwFormWrapperActivity::class.java)
        val customFormBuilder = CustomFormBuilder(intent, viewModel.androidFacade)
        customFormBuilder.apply { setUrl(url) }
            .apply { setTitle("") }
            .apply { setCategory("BusinessAccountBalloonPaymentCallBack") }
            .setFormUpdateEnabled(false)
        viewModel.customFormIntent.setValue(intent)
    }

    override fun onDismiss() {
        EventBuilder()
            .setId("BF01BalloonNotificationDismissed")
            .putData("accountNumber", account.accountNumber)
            .putData("productCode", account.productCode)
            .putData("accountType", account.accountType.orEmpty())
            .build(viewModel.eventLogger)

        viewModel.onBalloonNotificationDismissed()
    }
}
