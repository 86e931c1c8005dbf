/*
 * Starts the activity described by the received Intent from the settings activity, passing the
 * Intent on as it is, null included.
 */
package managedevices

import android.content.Intent
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesSettingsActivity

class StartActivityLambda(private val activity: ManageDevicesSettingsActivity) : Lambda<Unit>(1), Function1<Intent?, Unit> {
    override fun invoke(p1: Intent?) {
        activity.startActivity(p1)
    }
}
