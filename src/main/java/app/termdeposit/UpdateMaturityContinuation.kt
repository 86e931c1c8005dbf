/*
 * Submits the reinvest maturity instructions held in formState. A feature flag chooses between the
 * V3 call, which takes a NorleLorInstructionsBody, and the older call, which takes
 * MaturityInstructions. On success the code drops the cached details for the account, logs a
 * success event and sets flags.flag to true. On failure it logs the reason and puts a
 * connection-specific or generic message in buttonLabelData. Both paths assert accountId, term and
 * interestInstructions as non-null, so these must be filled in before this runs.
 */
package app.termdeposit

import analytics.AnalyticsEvent.EventBuilder
import android.app.Application
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountsDrameZa.R as DrameZaR
import nz.co.belretro.droidbanking.accountstermdeposits.logic.NorleLorInstructionsBody
import nz.co.belretro.droidbanking.accountstermdeposits.logic.InterestRateDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.MaturityInstructions
import nz.co.belretro.droidbanking.accountstermdeposits.logic.MaturityMethod
import nz.co.belretro.droidbanking.accountstermdeposits.logic.ReinvestInstructions
import nz.co.belretro.droidbanking.domain.accounts.types.Method
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import kotlin.coroutines.cancellation.CancellationException

// Sends the reinvest maturity instructions, through the V3 service when its flag is enabled.
internal suspend fun ReinvestControllerViewModel.updateMaturityInstructions() {
    // The updating text is set before the request starts, so it shows for the whole network call.
    headerTextData.value = getApplication<Application>().getString(DrameZaR.string.TermDepositNorleLor_UpdatingMessage)

    try {
        // The flag is read on every call, so toggling it changes which endpoint the next
        // submission uses.
        if (launchDarklyProvider.isEnabled(BooleanFlag.TERM_DEPOSITS_V3_CHANGE_MAT_ENABLED)) {
            with(formState) {
                termDepositV3Service.updateMaturityInstructionsV3(
                        accountId!!,
                        NorleLorInstructionsBody(
                                method = MaturityMethod.REINVEST,
                                termDetails = term!!.toNorleLorTermDetails(),
                                interestInstructionsDto = getInterestInstructionsDto(interestInstructions!!),
                                interestRate = if (isMaturityNear(timestampProvider.now)) {
                                    // Copying term into a local val gives the lambda below a
                                    // fixed, non-null value to compare against.
                                    val selectedTerm = term!!
                                    // An interest rate is sent only when maturity is near at
                                    // timestampProvider.now. first throws NoSuchElementException
                                    // if no loaded rate has this term, and the catch below reports
                                    // that with the generic message.
                                    InterestRateDto(rates.first { it.term == selectedTerm }.interestRate)
                                } else {
                                    null
                                },
                                principalChangeInstructions = amountChanges.toPrincipalChangeInstructionsDto()
                        )
                )
            }
        } else {
            termDepositService.updateMaturityInstructions(
                    formState.accountId!!,
                    MaturityInstructions(
                            method = Method.REINVEST,
                            instructions = ReinvestInstructions(amountChanges = formState.amountChanges,
                                    term = formState.term!!,
                                    interestInstructions = formState.interestInstructions!!)))
        }

        // This runs only after either update call returns without throwing, so the cache is
        // dropped only when the server has accepted the new instructions.
        detailsCache.removeDetails(formState.accountId!!)

        EventBuilder().apply {
            setId("TDNorleLor:updateSucceeded")
        }.build(eventLoggerProvider)

        // Setting this last means observers see true only after the cache clear and the success
        // event have both happened.
        flags.flag.value = true
    } catch (t: Throwable) {
        // Cancellation is rethrown so the coroutine stops normally instead of being logged and
        // shown as an update error.
        if (t is CancellationException) throw t
        EventBuilder().apply {
            setId("TDNorleLor:updateError")
            putData("reason", t.localizedMessage)
        }.build(eventLoggerProvider)

        val message: String = when (t) {
            is NetworkErrorInterceptor.NoInternetConnectionException ->
                getApplication<Application>().getString(R.string.LogonConnectionErrors_WifiTurnedOff)
            is NetworkErrorInterceptor.ServerUnreachableException ->
                getApplication<Application>().getString(R.string.LogonConnectionErrors_BNZServerFailure)
            else ->
                getApplication<Application>().getString(R.string.Error_GenericNonFatal)
        }
        // The error text goes to buttonLabelData. headerTextData is not reset here, so it keeps
        // the updating message.
        buttonLabelData.value = message
    }
}
