/*
 * Handles the OK tap on the rewards sheet. With a token, it opens the rewards page in a browser
 * via a view intent and dismisses; without one, it logs a failure event and shows an error panel
 * instead.
 */
package syrenor.summary

import android.content.Intent
import app.logging5.EventLoggerProvider
import nz.co.belretro.droidbanking.syreNor.R
import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

class RewardsBottomSheetOkCoroutine(val executingViewModel: CreditCardAccountSummaryViewModel) {
    suspend operator fun invoke() {
        var token: String? = executingViewModel.tokenProvider.getToken()
        // Null and empty tokens both take the failure branch.
        if (!token.isNullOrEmpty()) {
            // The URL is the configured base URL plus a fixed auth path, with the token as the REF
            // query parameter.
            var url: String = executingViewModel.appConfig.baseUrl() + "/auth/bnz?REF=" + token
            val androidFacade = executingViewModel.androidFacade
            executingViewModel.intentEvent.value = androidFacade.newViewIntent(androidFacade.parseUri(url), Intent.ACTION_VIEW)
            // Dismiss is signalled only on this path, after the intent has been posted; the
            // failure path posts a bottomSheetEvent instead.
            executingViewModel.dismissEvent.setValue(null)

        } else {
            // Logs the failure before the error panel is posted, so the event is recorded even if
            // the panel never shows.
            val eventBuilder: EventLoggerProvider.EventBuilder = EventLoggerProvider.EventBuilder()
            eventBuilder.setId("BNZRewards:FailedToGetRef")
            eventBuilder.build(executingViewModel.eventLogger)
            val params = SGConfirmationBottomSheet.StatusPanelParameters()
            val context = executingViewModel.context
            params.title = context.getString(R.string.rewards_bottom_sheet_error_message)
            params.message = context.getString(R.string.rewards_bottom_sheet_error_sub_message)
            params.finishState = SGConfirmationBottomSheet.StatusPanelParameters.FinishState.ERROR
            executingViewModel.bottomSheetEvent.value = params

        }
    }
}
