/*
 * A callback that starts the Intent it receives from the CybeRelActivity. A null or non-Intent
 * argument throws at the cast.
 */
package cyberel.ui

import android.content.Intent
import nz.co.belretro.droidbanking.notifications.digitalmessage.atomic.ui.CybeRelActivity

/**
 * An action that starts new activity.
 */
internal class StartActivityAction(
    private val activity: CybeRelActivity
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        activity.startActivity(data as Intent)
    }
}
