/*
 * Loads one term deposit's details and binds them into the view model. The
 * TERM_DEPOSITS_V3_GET_ENABLED flag picks the path: when it is on, a cached V3 DTO is used if
 * present and fetched otherwise; when it is off, the older service is called. On success the error
 * is hidden and a success event is logged. Other failures are logged with their message and end in
 * showRequestFailed.
 */
package app.injection.core

import accounts4.TermDepositAccount
import app.logging5.EventLoggerProvider
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import java.text.DecimalFormat
import java.util.concurrent.CancellationException

suspend fun TermDepositDetailsLoader(viewModel: DrameZaAccountDetailsViewModel, termDeposit: TermDepositAccount) {
        // Both flags start true, and errorVisible is cleared only once binding returns, so any
        // thrown error leaves it set.
        viewModel.errorVisible.set(true)
        viewModel.contentVisible.set(true)
        // Read once so that the same value chooses the service and is reported in both log events.
        val isV3TermDepositEnabled =
            viewModel.launchDarklyProvider.isEnabled(BooleanFlag.TERM_DEPOSITS_V3_GET_ENABLED)
        try {
            val enterpriseAccountId = termDeposit.enterpriseAccountId
            if (isV3TermDepositEnabled) {
                val dto = viewModel.detailsCache.getCached(enterpriseAccountId)
                    ?: viewModel.termDepositV3Service.getTermDepositV3(enterpriseAccountId)
                DrameZaAccountDetailsViewModel.bindTermDepositV3(viewModel, termDeposit, dto)
            } else {
                val taskResult = viewModel.termDepositService.getTermDeposit(enterpriseAccountId)
                DrameZaAccountDetailsViewModel.bindTermDeposit(viewModel, termDeposit, taskResult)
            }
            viewModel.errorVisible.set(false)
            EventLoggerProvider.EventBuilder()
                .setId("TDGetDetails:loadSuccess")
                .putData("maturityButtonVisible", (viewModel.maturityMessage.get()?.isEmpty()).toString())
                .putData("isV3", isV3TermDepositEnabled.toString())
                .build(viewModel.eventLoggerProvider)
        } catch (exception: CancellationException) {
            val amountFormat: DecimalFormat = DrameZaAccountDetailsViewModel.AMOUNT_FORMAT
            viewModel.showRequestFailed()
            // The CancellationException clause must come before the Throwable one so that
            // cancellation is rethrown and the coroutine stays cancelled instead of being
            // swallowed.
            throw exception
        } catch (exception: Throwable) {
            // Every other error ends here and is not rethrown, so the suspend function returns
            // normally. The reason field gets exception.message, which may be null.
            EventLoggerProvider.EventBuilder()
                .setId("TDGetDetails:loadFailure")
                .putData("reason", exception.message)
                .putData("isV3", isV3TermDepositEnabled.toString())
                .build(viewModel.eventLoggerProvider)
            viewModel.showRequestFailed()
        }
}
