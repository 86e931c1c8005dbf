/*
 * Loads the outcome for a finished target. After the targets load succeeds, it compares the
 * period's cash flow with the target, fills uiState for met, ahead or under, logs an outcome event
 * and posts a tip impression in the background. A failed load shows the error fields and returns
 * before any calculation, event or impression.
 */
package app.settarget

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.features.activity.models.TargetFrequency
import nz.co.belretro.droidbanking.features.activity.models.TipAction
import nz.co.belretro.droidbanking.features.activity.models.TipDataDTO
import nz.co.belretro.droidbanking.features.activity.models.TipDetailsDTO
import nz.co.belretro.droidbanking.features.activity.models.TipEventDTO
import nz.co.belretro.droidbanking.features.activity.models.TipEventsDTO
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.LocalDate
import java.math.BigDecimal

internal suspend fun TargetFinishedViewModel.viewCreated(
    scope: CoroutineScope,
    tipData: TipDataDTO,
    source: String,
    tipDetails: TipDetailsDTO
) {
    val application: Application = getApplication()
    uiState.loading.set(true)

    val frequency = resolveFrequency()
    // Both dates are parsed as ISO dates; a malformed string throws out of the coroutine while
    // loading is still true.
    val startDate = LocalDate.parse(tipData.targetData.startDate, DateFormats.isoDateJoda)
    val endDate = LocalDate.parse(tipData.targetData.endDate, DateFormats.isoDateJoda)

    val targetResponse = activityCoreProvider.loadTargets(false)

    if (!targetResponse.success) {
        uiState.errorTitle.set(targetResponse.errorStateWrapper?.errorHeaderText)
        uiState.errorSubTitle.set(targetResponse.errorStateWrapper?.errorSubHeaderText)
        uiState.showError.set(true)
        uiState.loading.set(false)

        return
    }

    val cashFlowDTO = cashFlowProvider.getCashFlow(
        sessionProvider.getCategorisedTransactions(),
        frequency,
        startDate
    )

    // Money in and money out are summed as returned to give the period's cash flow.
    val cashFlow = cashFlowDTO.moneyIn.amount + cashFlowDTO.moneyOut.amount
    val targetAmount = BigDecimal(tipData.targetData.target)

    val attributes = mutableMapOf<String, String>("source" to source).apply {
        // Reads the ViewModel's stored tipData, which the caller set to this same object; anything
        // other than MONTHLY, including null, is logged as weekly.
        put(
            "targetTimeframe",
            if (this@viewCreated.tipData?.targetData?.frequency == TargetFrequency.MONTHLY) "monthly" else "weekly"
        )
    }

    // BigDecimal.compareTo ignores scale and yields only -1, 0 or 1, so 100.0 against 100.00
    // counts as met.
    when (cashFlow.compareTo(targetAmount)) {
        0 -> {
            attributes["targetMet"] = "true"
            uiState.showMetTarget.set(true)
            uiState.showUnderTarget.set(false)
            uiState.title.set(application.getString(R.string.TargetFinished_MetTitle))
            uiState.subTitle.set(
                application.getString(
                    R.string.TargetFinished_MetSubTitle,
                    TargetFinishedViewModel.formatCurrency(targetAmount),
                    frequency.formatDate(endDate)
                )
            )
        }
        // Ahead: for cash flow 620 against a target of 500, the subtitle reports 120 ahead.
        1 -> {
            attributes["targetMet"] = "true"
            uiState.showMetTarget.set(true)
            uiState.showUnderTarget.set(false)
            uiState.title.set(application.getString(R.string.TargetFinished_MetTitle))
            uiState.subTitle.set(
                application.getString(
                    R.string.TargetFinished_AheadSubTitle,
                    TargetFinishedViewModel.formatCurrency(cashFlow - targetAmount),
                    TargetFinishedViewModel.formatCurrency(targetAmount),
                    frequency.formatDate(endDate)
                )
            )
        }
        -1 -> {
            // The under-target state also looks up the previous period, so this branch suspends
            // longer before loading clears.
            attributes["targetMet"] = "false"
            applyUnderTargetState(targetAmount, cashFlow, frequency, endDate, startDate)
        }
    }

    uiState.loading.set(false)

    eventLoggerProvider.logEvent(EventDTO("maestroTargetOutcomeViewed", attributes))

    sessionProvider.setTipDetails(tipDetails)
    tipDetails.let { tipDetailsDTO ->
        scope.launch {
            try {
                personalFinancialManagementService.postTipEvents(
                    TipEventsDTO(
                        listOf(
                            TipEventDTO(tipDetailsDTO.tipKey, TipAction.IMPRESSION)
                        )
                    )
                )
            } catch (e: Exception) {
                crashlyticsProvider.logError(Throwable("Failed to create tip impression", e))
            }
        }
    }
}
