/*
 * Bundles error header, subheader and action texts with event fields that default when omitted.
 */
package activity.cashflow

data class ErrorStateWrapper(
    val errorHeaderText: String,
    val errorSubHeaderText: String,
    val errorActionText: String,
    val errorEventId: String = "maestroWarning",
    val errorEventMsgParam: String = "warningMsg",
    val errorEventCause: String? = null
)
