/*
 * Handles the change-repayments menu choice for the selected account. It sends a start analytics
 * event tagged with the loan account number, logs the click, then wraps the account hash in
 * MeldaVexActivity arguments under the same extras key the lump sum action uses. It hands the
 * intent and request code to activityResultEvent, which an observer must watch to start the
 * screen.
 */
package app.accountdetails.ui

import analytics.AnalyticsEvent.EventBuilder
import logging.Logger
import nz.co.belretro.droidbanking.telsara.meldavex.ui.MeldaVexActivity
import nz.co.belretro.droidbanking.modules.addressables.TelsaRaAddressable

class MeldaVexMenuAction(private val receiver: AccountMenuViewModel) : () -> Unit {
    override fun invoke() {
        // Without a selected account, no event, log or intent is produced.
        receiver.selectedAccount?.run {
            EventBuilder().apply {
                setEventId("businessLoansChangeRepayment:0.start")
                putData("loanAccountNumber", this@run.accountNumber())
                putData("eventOrigin", "User")
                build(receiver.eventLogger)
            }

            Logger.instance.log("BusinessAccountSummaryViewModel: Change repayments clicked for BF01 account ${accountNumber()}")

            val intent = receiver.frameworkClassFactory.newIntentForClass(receiver.app, MeldaVexActivity::class.java).apply {
                putExtra(
                    "EXTRAS_KEY",
                    TelsaRaAddressable.MeldaVexActivity.Arguments(
                        this@run.accountHash
                    )
                )
            }
            // 911 is the request code for the change repayments result
            receiver.activityResultEvent.value = Pair(intent, 911)
        }
    }

}
