/*
 * Handles the edit-account tap: it first builds an analytics event with a fixed id, then publishes
 * the edit intent from the account summary provider as a navigation event.
 */
package app.homeloan

import analytics.AnalyticsEvent
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.HomeLoanAccountSummaryViewModel

class EditAccountAction(
  private val viewModel: HomeLoanAccountSummaryViewModel
) : () -> Unit {
  override fun invoke() = viewModel.run {
    AnalyticsEvent.Builder().run {
      id("HomeLoan:EditAccountButtonTapped")
      build(eventLoggerProvider)
    }
    accountSummaryProvider
      .editAccountIntent(homeLoanAccount)
      .run { navigationEvents.setValue(this) }
  }
}
