/*
 * Connects the Common Reporting Standard screens to the reporting API and the event logger. A
 * caller first calls connect with a ReportingCallback. getActions then fetches actions on a
 * coroutine and hands either the loaded response, or an error code and description, back through
 * that callback. disconnect cancels the shared job and swaps the callback for a proxy built over
 * null. The three log methods run synchronously: each turns an event source, an event type or an
 * actions response into an event name plus a string map for the event logger.
 */
package app.crs

import android.content.Context
import app.reporting2.ReportingCallback
import com.google.gson.Gson
import kotlinx.coroutines.Job
import coroutines.CoroutineLauncher
import analytics.AnalyticsEvent as Event
import app.logging5.EventLoggerProvider
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import retrofit2.Response
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardActionsAssessedStatus.INVALID
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardActionsAssessedStatus.TEMPORARILY_VALID
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardActionsAssessedStatus.VALID
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardActionsNextActions.CONTACT_CALL_CENTRE_OR_BRANCH
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardActionsNextActions.SELF_CERTIFICATE_REQUIRED
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardGetActionsResponse
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.RelatedCustomerStatus
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.provider.contracts.ICommonReportingStandardProvider
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.provider.contracts.ICommonReportingStandardProvider.CrsEventSource
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.provider.contracts.ICommonReportingStandardProvider.CrsEventType
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.provider.contracts.ICommonReportingStandardProvider.CrsShowTaxResidencyFormDialogEvent
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.provider.contracts.ICommonReportingStandardProvider.ErrorsDTO
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import presenter.ProxyFactory
import app.reporting.CommonReportingApi
import app.logging3.ErrorLogger
import app.util2.AppUtils

/**
 * CRS specific provider implementation
 */
class CrsProvider(
        private val context: Context,
        private val eventLoggerProvider: EventLoggerProvider,
        private val crashlyticsProvider: ErrorLogger,
        private val commonReportingStandardService: CommonReportingApi
) : ICommonReportingStandardProvider {

    /**
     * Set only by connect and disconnect, so connect must run before getActions delivers a result,
     * because reading an unset lateinit property throws.
     */
    private lateinit var delegate: ReportingCallback
    /**
     * Part of the scope's context, so the coroutines getActions launches are children of it;
     * disconnect cancels it to cancel those fetches together.
     */
    private val job = Job()
    private val scope = AppUtils.createCoroutineScope(Dispatchers.Main + job)

    /**
     * A null message leaves the message key out of the map, so the event may carry only the
     * source.
     */
    override fun logCrsApiError(eventSource: CrsEventSource, message: String?) {
        val map = hashMapOf<String, String>()
        message?.let { map["message"] = it }
        when (eventSource) {
            CrsEventSource.LOGIN -> map["source"] = "login"
            CrsEventSource.OPEN_ACCOUNT -> map["source"] = "accountOpening"
        }
        eventLoggerProvider.logEvent(EventDTO("crsAlert:apiError", map))
    }

    /**
     * refresh=true selects the no-cache endpoint and false the cached one; the result reaches the
     * delegate later, not as a return value.
     */
    override fun getActions(customerNumber: String, refresh: Boolean) {
        CoroutineLauncher.launch(scope) {
            try {
                val response = when (refresh) {
                    true -> commonReportingStandardService.fetchActionsNoCache(customerNumber)
                    false -> commonReportingStandardService.fetchActions(customerNumber)
                }

                // A successful response must have a body: a null body makes !! throw, and the
                // Throwable branch below turns that into the generic error report.
                when (response.isSuccessful) {
                    true -> delegate.onActionsLoaded(response.body()!!)
                    false -> handleErrorResponse(response)
                }

            } catch (hasdeError: HttpException) {
                // HTTP failures thrown as HttpException go through the same error-body parsing as
                // an unsuccessful response, using the exception's response.
                crashlyticsProvider.logError(hasdeError)
                handleErrorResponse(hasdeError.response())
            } catch (e: Throwable) {
                // Any other failure is logged, then reported with the fixed generalError code and
                // the localized open-account error text.
                crashlyticsProvider.logError(e)
                delegate.submitReport("generalError", context.getString(R.string.CommonReportingStandard_OpenAccount_Error))
            }
        }
    }

    /**
     * Reports the first error's code and description from the parsed body. A null response or body
     * passes null to fromJson, which returns null, and an empty errors list throws on [0]; both
     * land in the catch and fall back to generalError.
     */
    private fun handleErrorResponse(response: Response<*>?) {
        try {
            val json = response?.errorBody()?.string()
            val errors = Gson().fromJson(json, ErrorsDTO::class.java)
            delegate.submitReport(errors.errors[0].error, errors.errors[0].description)
        } catch (e: Exception) {
            crashlyticsProvider.logError(e)
            delegate.submitReport("generalError", context.getString(R.string.CommonReportingStandard_OpenAccount_Error))
        }
    }

    /**
     * Logs a tap only for SHOW_TAX_RESIDENCY_FORM with a response that has an assessed status.
     * VALID or TEMPORARILY_VALID logs the status alone; INVALID with a next action also adds
     * nextActions and badgeColour. Every other case, such as INVALID with null nextActions or
     * another event type, falls through to the apiError event.
     */
    override fun logTaxResidencyFormEvent(eventType: CrsShowTaxResidencyFormDialogEvent, response: CommonReportingStandardGetActionsResponse?, badgeEnabled: Boolean?) {
        val assessedStatus = response?.assessedStatus
        if (eventType == CrsShowTaxResidencyFormDialogEvent.SHOW_TAX_RESIDENCY_FORM && response != null && assessedStatus != null) {

            val builder = Event.EventBuilder()
            builder.putData("assessedStatus", assessedStatus.value)

            when {
                assessedStatus == VALID || assessedStatus == TEMPORARILY_VALID -> {
                    builder.setId("taxResidencyFormSettingItem:tapped")
                    builder.build(eventLoggerProvider)
                    // Returning here keeps the apiError event at the end from also being logged.
                    return
                }

                assessedStatus == INVALID -> {
                    response.nextActions?.let {
                        builder.setId("taxResidencyFormSettingItem:tapped")
                        builder.putData("nextActions", it.value)
                        // Only an explicit true gives orange; false and null both give none.
                        builder.putData("badgeColour", if (badgeEnabled == true) "orange" else "none")
                        builder.build(eventLoggerProvider)
                        return
                    }
                }
            }
        }
        eventLoggerProvider.logEvent(EventDTO("taxResidencyFormSettingItem:apiError", emptyMap()))
    }

    /**
     * Cancels outstanding fetches, then points the delegate at a proxy built over null, so it no
     * longer refers to the caller's callback.
     */
    override fun disconnect() {
        job.cancel()
        delegate = ProxyFactory.create(ReportingCallback::class.java, null)
    }

    /**
     * Logs nothing unless the response is present and INVALID.
     */
    override fun logCrsAlert(eventType: CrsEventType, eventSource: CrsEventSource, response: CommonReportingStandardGetActionsResponse?) {
        val assessedStatus = response?.assessedStatus
        if (response != null && assessedStatus == INVALID) {
            val map: MutableMap<String, String> = HashMap()

            when (eventSource) {
                CrsEventSource.LOGIN -> map["source"] = "login"
                CrsEventSource.OPEN_ACCOUNT -> map["source"] = "accountOpening"
            }

            // The let block either yields a string or throws, so the run branch below runs only
            // when nextActions is null. For example, SELF_CERTIFICATE_REQUIRED with
            // SELF_CERTIFICATION_TAP_DIALOG_BUTTON_NEGATIVE logs crsAlert:dialogButtonActioned
            // with result=doLater.
            val eventName: String = response.nextActions?.let { nextAction ->
                map["nextActions"] = nextAction.value
                when (nextAction) {
                    // Only the show-dialog event fits this next action; any other event type
                    // throws IllegalArgumentException to the caller, and nothing is logged.
                    CONTACT_CALL_CENTRE_OR_BRANCH ->
                        when (eventType) {
                            CrsEventType.CONTACT_CALL_CENTRE_OR_BRANCH_SHOW_DIALOG -> "crsAlert:shown"
                            else -> throw IllegalArgumentException("Invalid CRS next action and event type combination.")
                        }
                    SELF_CERTIFICATE_REQUIRED ->
                        when (eventType) {
                            CrsEventType.SELF_CERTIFICATION_SHOW_DIALOG -> "crsAlert:shown"
                            CrsEventType.SELF_CERTIFICATION_TAP_DIALOG_BUTTON_POSITIVE -> {
                                map["result"] = "doNow"
                                "crsAlert:dialogButtonActioned"
                            }
                            CrsEventType.SELF_CERTIFICATION_TAP_DIALOG_BUTTON_NEGATIVE -> {
                                map["result"] = "doLater"
                                "crsAlert:dialogButtonActioned"
                            }
                            CrsEventType.SELF_CERTIFICATION_TAP_DIALOG_DISMISS -> {
                                map["result"] = "dismissIcon"
                                "crsAlert:dialogButtonActioned"
                            }
                            else -> throw IllegalArgumentException("Invalid CRS next action and event type combination.")
                        }
                    else -> ""
                }
            } ?: run {
                // Collect the related customers that still have an action to take
                val relatedCustomerStatus: MutableList<RelatedCustomerStatus> = mutableListOf()
                // A null list leaves the result empty, so the event carries the JSON text [].
                // Customers already VALID are skipped, and the others are kept only if they still
                // need self certification or a call-centre or branch contact.
                response.relatedCustomerStatus?.forEach { related ->
                    if (related.assessedStatus == VALID) return@forEach
                    if (related.nextActionForRelatedCustomer == SELF_CERTIFICATE_REQUIRED || related.nextActionForRelatedCustomer == CONTACT_CALL_CENTRE_OR_BRANCH) {
                        relatedCustomerStatus.add(related)
                    }
                }
                val relatedParsed = Gson().toJson(relatedCustomerStatus)
                map["relatedCustomerStatus"] = relatedParsed
                "crsRelatedCustomerAlert:shown"
            }
            // A next action other than the two handled above arrives here with an empty event
            // name.
            eventLoggerProvider.logEvent(EventDTO(eventName, map))
        }
    }

    /**
     * The callback is wrapped in a ProxyFactory proxy of ReportingCallback rather than stored
     * directly.
     */
    override fun connect(delegate: ReportingCallback) {
        this.delegate = ProxyFactory.create(ReportingCallback::class.java, delegate)
    }
}
