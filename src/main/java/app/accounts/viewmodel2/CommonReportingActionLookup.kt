/*
 * Fetches the common reporting actions response stored under one key in the session's map.
 */
package app.accounts.viewmodel2

import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardGetActionsResponse

class CommonReportingActionLookup(private val key: String) : Function1<SessionManager.SessionState, CommonReportingStandardGetActionsResponse?> {
    override fun invoke(session: SessionManager.SessionState): CommonReportingStandardGetActionsResponse? {
        // If the key is absent, the map lookup yields null, and that null is returned.
        return session.commonReportingActions[key]
    }
}
