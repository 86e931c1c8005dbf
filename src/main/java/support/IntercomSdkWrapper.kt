/*
 * Forwards IntercomClient calls to the Intercom SDK singleton from Intercom.client(). Method names
 * differ from their effect: setUserId sets the user hash, and setUserEmail registers the user ID.
 */
package support

import android.app.Application
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import intercom.api.IntercomClient

class IntercomSdkWrapper : IntercomClient {

    override fun setUserId(userHash: String) = getIntercom().setUserHash(userHash)

    override fun setUserEmail(userId: String) {
        val reg = Registration.create().withUserId(userId)
        getIntercom().registerIdentifiedUser(reg)
    }

    override fun getIntercom(): Intercom = Intercom.client()

    override fun startChat(application: Application, apiKey: String?, appId: String?) {
        Intercom.setLogLevel(2)
        Intercom.initialize(application, apiKey, appId)
    }

}
