/*
 * Creates a surplus target through the programmes API, then reads the programme list back to find
 * the stored target. It appends that target to the session's cached targets and fires the created
 * event. On failure it logs the error and either shows the error dialog or finishes with an empty
 * result. An analytics event naming the weekly or monthly timeframe is then logged.
 */
package app.settarget

import com.google.gson.Gson
import dateperiod.WeekPeriod
import nz.co.belretro.droidbanking.features.activity.models.CreateProgrammeDTO
import nz.co.belretro.droidbanking.features.activity.models.TargetFrequency
import nz.co.belretro.droidbanking.features.activity.models.TargetsDTO
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

suspend fun RenroRixViewModel.createBudgetClicked(createProgramme: CreateProgrammeDTO) {
    try {
        // A response that is not successful becomes null, so a failed request and an empty body
        // both take the error branch below.
        val createdProgramme = tipsService.createProgramme(createProgramme)
            .takeIf { it.isSuccessful }

        if (createdProgramme?.body() == null) {
            crashlyticsProvider.logError(Throwable("Failed to create target, error code ${createdProgramme?.code()}"))
            RenroRixViewModel.showErrorDialog(this)
        } else {
            // The create response is not used for the result; the target is read back from the
            // refreshed "TARGETSURPLUS" programme list instead.
            val updatedProgramme = tipsService.getProgrammes("TARGETSURPLUS")
                .takeIf { it.isSuccessful }
            val targets = updatedProgramme?.body()?.programmes.orEmpty()

            val programme = targets.find { it.code == createProgramme.code }

            // Gson returns null for a null string, so a missing programme or missing data gives a
            // null DTO and no target.
            val targetDto = Gson().fromJson(programme?.data, TargetsDTO::class.java)
            // The new target is the one whose id equals the instance sent in the create request.
            val newTarget = targetDto?.targets.orEmpty().find { it.id == createProgramme.instance }
            if (newTarget != null) {
                // Copies the cached list, or starts from an empty one when nothing is cached, then
                // adds the new target.
                val updatedTargets = sessionProvider.targets?.targets.orEmpty().toMutableList().apply {
                    add(newTarget)
                }
                // The cache keeps its targets plus the new one, but takes its tips from the
                // server's response.
                sessionProvider.targets = TargetsDTO(updatedTargets, targetDto.tips)

                // Observers see this through events.animateAndExitWithResult.
                targetCreatedEvent.value = newTarget
            } else {
                crashlyticsProvider.logError(Throwable("Failed to create target, error code ${createdProgramme?.code()}"))
                // Fires finishActivityWithEmptyResult, with no payload, when the server accepted
                // the create request but the target cannot be found.
                finishWithEmptyResultEvent.value = null;
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the scope's job stops the coroutine without logging an error
        // or showing the dialog; the analytics event below is then skipped too.
        throw e
    } catch (e: Exception) {
        crashlyticsProvider.logError(Throwable("Failed to create target, error code ", e))
        RenroRixViewModel.showErrorDialog(this)
    }

    val properties = mutableMapOf<String, String>()
    // cashFlowFrequency is lateinit, so it must be assigned before this runs. A WeekPeriod gives
    // "weekly"; any other formatter gives "monthly".
    val timeframeSelected = if (cashFlowFrequency is WeekPeriod) {
        TargetFrequency.WEEKLY.name.lowercase(Locale.ENGLISH)
    } else {
        TargetFrequency.MONTHLY.name.lowercase(Locale.ENGLISH)
    }
    properties["timeframeSelected"] = timeframeSelected
    eventLoggerProvider.logEvent(EventDTO("maestroSurplusTargetSet", properties))

}
