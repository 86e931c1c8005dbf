/*
 * Stores an actions response in the session's map under a fixed key, overwriting any earlier
 * value; a null response is stored as null.
 */
package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardGetActionsResponse

class PutActionsResponse(private val key: String, private val response: CommonReportingStandardGetActionsResponse?) : Function1<SessionState, Unit> {
    override fun invoke(model: SessionState) {
        model.actionsResponses[key] = response
    }

}
