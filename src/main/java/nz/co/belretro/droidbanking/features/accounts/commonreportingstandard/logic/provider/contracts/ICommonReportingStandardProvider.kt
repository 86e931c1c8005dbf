/*
 * Defines what a CRS provider must implement: connect a ReportingCallback, load a customer's
 * actions, and log each dialog or API error with where it began (login or opening an account). The
 * default members only pass their arguments on, unchanged, to connect, getActions, logCrsAlert,
 * logCrsApiError or logTaxResidencyFormEvent. An implementation therefore writes six members,
 * those five plus disconnect, and every name a caller uses reaches one of them.
 */
package nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.provider.contracts

import app.reporting2.ReportingCallback
import com.google.gson.annotations.SerializedName
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardGetActionsResponse

/**
 * Common Reporting Standard (tax residency self-certification): loads a customer's CRS actions for
 * the connected callback and logs the CRS alerts shown (implemented by app.crs.CrsProvider).
 * Callers use some members under other names; those forward to the ones the implementation writes.
 */
interface ICommonReportingStandardProvider {

    /**
     * Where a CRS event began; every alert and API error logged carries one of these.
     */
    enum class CrsEventSource { LOGIN, OPEN_ACCOUNT }

    /**
     * The three dialogs that can be shown, and for the self-certification dialog, whether it was
     * closed by the positive button, the negative button or a dismiss.
     */
    enum class CrsEventType {
        CONTACT_CALL_CENTRE_OR_BRANCH_SHOW_DIALOG,
        RELATED_CUSTOMER_ERROR_SHOW_DIALOG,
        SELF_CERTIFICATION_SHOW_DIALOG,
        SELF_CERTIFICATION_TAP_DIALOG_BUTTON_POSITIVE,
        SELF_CERTIFICATION_TAP_DIALOG_BUTTON_NEGATIVE,
        SELF_CERTIFICATION_TAP_DIALOG_DISMISS
    }

    /**
     * What logTaxResidencyFormEvent records: either the form was shown or the API call failed.
     */
    enum class CrsShowTaxResidencyFormDialogEvent { SHOW_TAX_RESIDENCY_FORM, API_ERROR }

    /** The error body of a failed CRS request. */
    data class ErrorsDTO(@SerializedName("errors") val errors: List<ErrorDTO>)

    data class ErrorDTO(
        @SerializedName("error") val error: String,
        @SerializedName("description") val description: String
    )

    fun connect(delegate: ReportingCallback)

    fun disconnect()

    /**
     * The refresh flag goes to the implementation unchanged; this contract does not say what it
     * does.
     */
    fun getActions(customerNumber: String, refresh: Boolean)

    /**
     * The response is nullable, so an alert can be logged without a loaded actions response.
     */
    fun logCrsAlert(eventType: CrsEventType, eventSource: CrsEventSource, response: CommonReportingStandardGetActionsResponse?)

    fun logCrsApiError(eventSource: CrsEventSource, message: String?)

    /**
     * badgeEnabled is a nullable Boolean, so it carries three states: true, false, or not given.
     */
    fun logTaxResidencyFormEvent(
        eventType: CrsShowTaxResidencyFormDialogEvent,
        response: CommonReportingStandardGetActionsResponse?,
        badgeEnabled: Boolean?
    )

    fun setCallback(delegate: ReportingCallback) = connect(delegate)

    fun fetchActions(customerNumber: String, refresh: Boolean) = getActions(customerNumber, refresh)

    fun loadActions(customerNumber: String, refresh: Boolean) = getActions(customerNumber, refresh)

    /**
     * trackEvent, trackCrsEvent and logCrsEvent are three names for logCrsAlert; overriding just
     * one of them changes only the calls made by that name.
     */
    fun trackEvent(eventType: CrsEventType, eventSource: CrsEventSource, response: CommonReportingStandardGetActionsResponse?) =
        logCrsAlert(eventType, eventSource, response)

    fun trackCrsEvent(eventType: CrsEventType, eventSource: CrsEventSource, response: CommonReportingStandardGetActionsResponse?) =
        logCrsAlert(eventType, eventSource, response)

    fun logCrsEvent(eventType: CrsEventType, eventSource: CrsEventSource, response: CommonReportingStandardGetActionsResponse?) =
        logCrsAlert(eventType, eventSource, response)

    /**
     * trackError, trackFailure and submitReport all end in logCrsApiError, with the message passed
     * as is, null included.
     */
    fun trackError(eventSource: CrsEventSource, message: String?) = logCrsApiError(eventSource, message)

    fun trackFailure(eventSource: CrsEventSource, message: String?) = logCrsApiError(eventSource, message)

    fun submitReport(eventSource: CrsEventSource, message: String?) = logCrsApiError(eventSource, message)

    fun logShowTaxResidencyFormDialogEvent(
        eventType: CrsShowTaxResidencyFormDialogEvent,
        response: CommonReportingStandardGetActionsResponse?,
        badgeEnabled: Boolean?
    ) = logTaxResidencyFormEvent(eventType, response, badgeEnabled)
}
