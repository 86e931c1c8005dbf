/*
 * Sends Manage Documents analytics events through EventLoggerProvider.EventBuilder, with one
 * method per screen view, click or outcome. Most methods go through logOption. It tags the event
 * with the option's document types and relationship, exactly one of an action or event value, and
 * optionally the option's paper setting. All these strings come from the injected
 * DeliveryOptionLabels. The API-error, empty-response and relationship-group events build their
 * payloads directly, and the last one summarises a whole list. Each built event is handed to the
 * injected EventLogger.
 */
package app.deliveryoptions

import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import nz.co.belretro.droidbanking.managedocuments.logic.models.DeliveryOption
import java.security.InvalidParameterException

/**
 * The EventLogger receives every built event, and the labels provider supplies every
 * option-derived data value.
 */
internal class DocumentEventLogger(
    private val eventLoggerProvider: EventLogger,
    private val documentEventDataValueProvider: DeliveryOptionLabels,
) : DeliveryOptionActions {
    /**
     * This is the shared builder for single-option events: callers must pass exactly one of
     * actionValue and eventValue, and logSetting adds the option's labelOf result.
     */
    private fun logOption(
        option: DeliveryOption,
        eventName: String,
        actionValue: String? = null,
        eventValue: String? = null,
        logSetting: Boolean = false
    ) {
        // && binds tighter than ||, so this throws when both values are null or both are set; for
        // example actionValue="x" with eventValue=null passes.
        if (actionValue == null && eventValue == null || actionValue != null && eventValue != null) {
            throw InvalidParameterException("Please pass actionValue or eventValue")
        } else {
            val eventBuilder = EventLoggerProvider.EventBuilder().apply {
                setId(eventName)
                // accountTypes holds the option's distinct, sorted document type names, and
                // customerRelationship holds its relationship display name.
                putData("accountTypes", documentEventDataValueProvider.iconOf(option))
                putData("customerRelationship", documentEventDataValueProvider.subtitleOf(option))
                if (actionValue != null) {
                    putData("action", actionValue)
                } else
                    putData("event", eventValue!!)
                if (logSetting)
                    putData("paperPreferenceSetting", documentEventDataValueProvider.labelOf(option))
            }
            // build gets the constructor-supplied logger, so swapping that dependency changes
            // where every event goes.
            eventBuilder.build(eventLoggerProvider)
        }
    }

    /**
     * This shares the popUpViewed action with logJointUnableToChangeOnline, so only the event id
     * tells the two apart.
     */
    override fun logNonPersonalUnableToChangeOnline(option: DeliveryOption) {
//        ManageDocuments:nonPersonalUnableToChangeOnline
        logOption(option, "ManageDocuments:nonPersonalUnableToChangeOnline", actionValue = "popUpViewed", logSetting = true)
    }

    /**
     * Click events leave logSetting false, so their payload omits paperPreferenceSetting.
     */
    override fun logTurnPaperOffClicked(option: DeliveryOption) {
//        manageDocuments:turnPaperOff
        logOption(option, "manageDocuments:turnPaperOff", actionValue = "userClicksTurnPaperOff")
    }

    override fun logPaperOnFeeConfirmed(option: DeliveryOption) {
//        ManageDocuments:paperOnFeeConfirm
        logOption(option, "ManageDocuments:paperOnFeeConfirm", actionValue = "feeConfirmed")
    }

    /**
     * Both paper screen-view events set logSetting, which records the option's current setting
     * alongside the view.
     */
    override fun logPaperOffScreenViewed(option: DeliveryOption) {
//        manageDocuments:viewPaperOffScreen
        logOption(
            option,
            "manageDocuments:viewPaperOffScreen",
            actionValue = "paperOffScreenView",
            logSetting = true
        )
    }

    override fun logPaperOffNoEmail(option: DeliveryOption) {
//        ManageDocuments:paperOffNoEmail
        logOption(option, "ManageDocuments:paperOffNoEmail", actionValue = "noEmailAddress")
    }

    override fun logPaperOnNoPostalAddress(option: DeliveryOption) {
//        ManageDocuments:paperOnNoPostalAddress
        logOption(option, "ManageDocuments:paperOnNoPostalAddress", actionValue = "noPostalAddress")
    }

    override fun logTurnPaperOnClicked(option: DeliveryOption) {
//       manageDocuments:turnPaperOn
        logOption(option, "manageDocuments:turnPaperOn", actionValue = "userClicksTurnPaperOn")
    }

    override fun logContactUsClicked(option: DeliveryOption) {
//        ManageDocuments:contactUs
        logOption(option, "ManageDocuments:contactUs", actionValue = "popUpClicked", logSetting = true)
    }

    /**
     * No option is involved, so the payload has only the action key and no account or relationship
     * data.
     */
    override fun logApiError() {
//        ManageDocuments:apiError
        val eventBuilder = EventLoggerProvider.EventBuilder().apply {
            setId("ManageDocuments:apiError")
            putData("action", "somethingWentWrong")
        }
        eventBuilder.build(eventLoggerProvider)
    }

    /**
     * This aggregates the whole list under plural keys: distinct sorted document types, distinct
     * sorted relationships, and one relationship_setting entry per option.
     */
    override fun logRelationshipGroupsViewed(list: List<DeliveryOption>) {
//        manageDocuments:viewRelationshipGroups
        val eventBuilder = EventLoggerProvider.EventBuilder().apply {
            setId("manageDocuments:viewRelationshipGroups")
            putData("action", "relationshipGroupsView")
            putData("accountTypes", documentEventDataValueProvider.titleOf(list))
            putData("customerRelationships", documentEventDataValueProvider.descriptionOf(list))
            putData("paperPreferenceSettings", documentEventDataValueProvider.summarize(list))
        }
        eventBuilder.build(eventLoggerProvider)
    }

    /**
     * Cancel and confirm of the declaration differ only in their event id and action value.
     */
    override fun logPaperOffDeclarationCancelled(option: DeliveryOption) {
//       manageDocuments:paperOffDeclarationCancel
        logOption(
            option,
            "manageDocuments:paperOffDeclarationCancel",
            actionValue = "userClicksDeclarationCancel"
        )
    }

    override fun logJointUnableToChangeOnline(option: DeliveryOption) {
//        ManageDocuments:jointUnableToChangeOnline
        logOption(option, "ManageDocuments:jointUnableToChangeOnline", actionValue = "popUpViewed", logSetting = true)
    }

    /**
     * Like logApiError, this carries just the action key and no option data.
     */
    override fun logEmptyResponse() {
//       ManageDocuments:emptyResponseFromApi
        val eventBuilder = EventLoggerProvider.EventBuilder().apply {
            setId("ManageDocuments:emptyResponseFromApi")
            putData("action", "emptyResponse")

        }
        eventBuilder.build(eventLoggerProvider)
    }

    /**
     * This event and logPaperOnCompleted use the "event" key, not "action".
     */
    override fun logPaperOffCompleted(option: DeliveryOption) {
//        manageDocuments:paperOffConfirmation
        logOption(option, "manageDocuments:paperOffConfirmation", eventValue = "paperOffComplete")
    }

    /**
     * logSetting stays false, so the confirmation does not record the setting that was just
     * applied.
     */
    override fun logPaperOnCompleted(option: DeliveryOption) {
//        manageDocuments:paperOnConfirmation
        logOption(option, "manageDocuments:paperOnConfirmation", eventValue = "paperOnComplete")

    }

    /**
     * This pairs with logPaperOnFeeConfirmed, and neither fee event includes the paper setting.
     */
    override fun logPaperOnFeeCancelled(option: DeliveryOption) {
//        ManageDocuments:paperOnFeeCancel
        logOption(option, "ManageDocuments:paperOnFeeCancel", actionValue = "feeCancel")

    }

    override fun logPaperOffDeclarationConfirmed(option: DeliveryOption) {
//        manageDocuments:paperOffDeclarationConfirm
        logOption(
            option,
            "manageDocuments:paperOffDeclarationConfirm",
            actionValue = "userClicksDeclarationConfirm"
        )
    }

    /**
     * The trailing comma is only a named-argument list terminator; the call behaves like the other
     * click events.
     */
    override fun logPaperOffDeclarationInfoExpanded(option: DeliveryOption) {
//        manageDocuments:paperOffDeclarationCommunicationInfoExpand
        logOption(
            option,
            "manageDocuments:paperOffDeclarationCommunicationInfoExpand",
            actionValue = "userExpandsDeclarationCommunicationInfo",
        )
    }

    /**
     * This mirrors logPaperOffScreenViewed, differing only in its id and action value.
     */
    override fun logPaperOnScreenViewed(option: DeliveryOption) {
//        manageDocuments:viewPaperOnScreen
        logOption(
            option,
            "manageDocuments:viewPaperOnScreen",
            actionValue = "paperOnScreenView",
            logSetting = true
        )
    }
}
