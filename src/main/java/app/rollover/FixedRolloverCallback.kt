/*
 * Handles the reply to a fixed-rollover callback preference request by updating
 * PersonalAccountDetailsViewLogic, and refreshes account details in every case. A success marks
 * the callback booked and stores its requested time as sessionProvider.fromDate, using EPOCH when
 * no time is given. An error or a message clears both flags.
 */
package app.rollover

import app.connection.ListenableConnection
import app.logging3.ErrorLogger
import app.preferences.PreferencesBase
import nz.co.belretro.droidbanking.features.accounts.details.logic.PersonalAccountDetailsViewLogic
import nz.co.belretro.droidbanking.features.preferences.logic.FixedRolloverCallbackPreferenceDTO
import nz.co.belretro.droidbanking.util.DateFormats

class FixedRolloverCallback(
    private val detailsLogic: PersonalAccountDetailsViewLogic,
    private val crashlytics: ErrorLogger
) : ListenableConnection.ResultListener<PreferencesBase> {
    override fun onError(code: Int, errorMessage: String) {
        detailsLogic.callbackPending = false
        detailsLogic.callbackBooked = false
        detailsLogic.refreshAccountDetails()
    }

    override fun onSuccess(result: PreferencesBase) {
        // Expects the result to be a FixedRolloverCallbackPreferenceDTO; callbackPending is
        // cleared before any parsing.
        val rolloverCallbackString = (result as FixedRolloverCallbackPreferenceDTO).fixedRolloverCallbackRequested
        detailsLogic.callbackPending = false
        detailsLogic.callbackBooked = true
        try {
            val callbackTime = if (rolloverCallbackString == null) {
                PersonalAccountDetailsViewLogic.EPOCH
            } else {
                // The offset is taken from the string itself rather than from the default zone.
                DateFormats.isoDateTimeZone.withOffsetParsed().parseDateTime(rolloverCallbackString)
            }
            detailsLogic.sessionProvider.fromDate = callbackTime
        } catch (e: IllegalArgumentException) {
            val error = Throwable(
                "Fixed rollover callback requested timestamp is in wrong format - %s".format(
                    rolloverCallbackString
                )
            )
            crashlytics.logError(error)
        }
        detailsLogic.refreshAccountDetails()
    }

    override fun onMessage(code: Int, errorMessage: String) {
        onError(code, errorMessage)
    }


}
