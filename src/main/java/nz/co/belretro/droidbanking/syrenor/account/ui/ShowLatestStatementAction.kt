/*
 * Handles a tap on the latest-statement card: it logs a tap event at once, then runs the view
 * model's showLatestStatement extension in viewModelScope.
 */
package nz.co.belretro.droidbanking.syrenor.account.ui

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel
import nz.co.belretro.droidbanking.syrenor.account.logic.showLatestStatement

class ShowLatestStatementAction(
    private val viewModel: CreditCardAccountSummaryViewModel
) : () -> Unit {
    override fun invoke() {
        val event = AnalyticsEvent.EventBuilder()
        event.name("CreditCard:LatestStatementCardTapped")
        event.build(viewModel.eventLogger)

        // The event is already logged before this launch, so it is recorded even if the coroutine
        // later fails.
        viewModel.viewModelScope.launch { viewModel.showLatestStatement() }
    }
}
