/*
 * Logs an analytics event, then asks the view model to show the rewards confirmation sheet by
 * publishing the sheet content together with its handler on rewardsDialogEvent.
 */
package nz.co.belretro.droidbanking.syrenor.account.ui

import analytics.AnalyticsEvent
import nz.co.belretro.droidbanking.syreNor.R
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet.ConfirmationSheetAction
import syrenor.summary.CreditCardActions

class RewardsDialogAction(
    private val activity: CreditCardAccountSummaryActivity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.run {
            val event = AnalyticsEvent.EventBuilder()
            event.name("BNZRewards:RewardsDialogDisplayed")
            event.build(eventLogger)

            // The sheet gets the banner icon, a title, a message and both button texts from string
            // resources, and it shows a close button.
            val data = ConfirmationSheetAction()

            with(data) {
                this.icon = R.drawable.ic_bottom_sheet_top_banner
                title = context.getString(R.string.rewards_bottom_sheet_title)
                message = context.getString(R.string.rewards_bottom_sheet_message)
                okText = context.getString(R.string.rewards_bottom_sheet_button_ok)
                cancelText = context.getString(R.string.rewards_bottom_sheet_button_cancel)
                showCloseButton = true
            }

            // Paired with CreditCardActions built from the view model, so whoever observes
            // rewardsDialogEvent receives both the content and the handler.
            rewardsDialogEvent.value = Pair(data, CreditCardActions(this))
        }
    }
}
