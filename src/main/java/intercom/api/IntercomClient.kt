package intercom.api

import android.app.Application
import io.intercom.android.sdk.Intercom

/** The calls IntercomManager makes on the Intercom SDK (support.IntercomSdkWrapper makes them). */
interface IntercomClient {
    fun setUserId(userHash: String)

    fun setUserEmail(userId: String)

    fun getIntercom(): Intercom

    fun startChat(application: Application, apiKey: String?, appId: String?)
}
