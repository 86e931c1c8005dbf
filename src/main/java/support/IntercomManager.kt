/*
 * Drives the Intercom chat SDK through an IntercomClient wrapper. initialize starts the SDK and
 * sets the initialized flag. reset and loginUser both depend on that flag, so initialize must run
 * first: reset silently does nothing before then, while loginUser throws. loginUser identifies the
 * user, makes in-app messages visible and raises the launcher by a scaled padding.
 */
package support

import android.app.Application
import app.screen.ScreenActions
import io.intercom.android.sdk.Intercom
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.util.ScaleConverter
import intercom.api.IntercomClient
import intercom.api.IntercomSessionManager

internal class IntercomManager(
    private val app: Application,
    private val buildUtilsProvider: ScreenActions,
    private val valueProvider: ScaleConverter
) :
        IntercomSessionManager {
    private var initialized = false
    private val intercomWrapper: IntercomClient = IntercomSdkWrapper()

    override fun initialize() = with(intercomWrapper) {
        buildUtilsProvider.isDebug()
        buildUtilsProvider.isDebug()
        startChat(app, "<INTERCOM_API_KEY>", "<INTERCOM_APP_ID>")
        initialized = true
        // Logging out right after start leaves the SDK with no identified user until loginUser
        // runs.
        getIntercom().logout()
    }

    /*
     * Logs out the current Intercom session once Intercom has been initialised
     */
    override fun reset() = with(intercomWrapper) {
        if (!initialized) return@with

        getIntercom().logout()
    }

    override fun loginUser(userId: String, userHash: String) = with(intercomWrapper) {
        if (!initialized) throw IllegalStateException("Intercom not initialized")

        // The wrapper's names don't match what they set: setUserEmail registers userId as the
        // identified user, and setUserId sets userHash as the user hash.
        setUserEmail(userId)
        setUserId(userHash)
        getIntercom().setInAppMessageVisibility(Intercom.VISIBLE)
        val padding = app.resources.getDimensionPixelSize(R.dimen.account_balances_intercom_launcher_bottom_padding)
        // The resource pixel size goes through valueProvider.scaleToInt before it is applied as
        // bottom padding.
        getIntercom().setBottomPadding(valueProvider.scaleToInt(padding.toFloat()))
    }

}
