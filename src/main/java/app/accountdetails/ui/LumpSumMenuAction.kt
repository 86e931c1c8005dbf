/*
 * When invoked with a selected account, records a lump sum payment start event, writes a log line
 * with the account number, then builds an intent for LumpsumActivity carrying the account hash.
 * Publishing that intent with its request code through activityResultEvent leaves it to an
 * observer of the view model to start the activity.
 */
package app.accountdetails.ui

import analytics.AnalyticsEvent.EventBuilder
import logging.Logger
import nz.co.belretro.droidbanking.telsara.lumpsum.ui.LumpsumActivity
import nz.co.belretro.droidbanking.modules.addressables.TelsaRaAddressable

class LumpSumMenuAction(val receiver: AccountMenuViewModel) : () -> Unit {
    override fun invoke() {
        // If no account is selected, the action does nothing.
        receiver.selectedAccount?.run {
            EventBuilder().apply {
                setEventId("businessLoansLumpSumPayment:0.start")
                // Inside apply, this is the builder, so this@run reaches the account.
                putData("loanAccountNumber", this@run.accountNumber())
                putData("eventOrigin", "User")
                build(receiver.eventLogger)
            }

            Logger.instance.log("BusinessAccountSummaryViewModel: Logging Lumpsum payment for BF01 account %s", this.accountNumber())

            val intent = receiver.frameworkClassFactory.newIntentForClass(receiver.app, LumpsumActivity::class.java).apply {
                putExtra(
                    "EXTRAS_KEY",
                    TelsaRaAddressable.LumpsumActivity.Arguments(
                        this@run.accountHash
                    )
                )
            }

            // 910 is the request code for the lump sum payment result
            receiver.activityResultEvent.value = Pair(intent, 910)
        }
    }

}
