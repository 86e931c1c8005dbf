/*
 * Action that starts the given intent from the TargetFinishedActivity without expecting a result.
 */
package app.renrorix

import android.content.Intent
import nz.co.belretro.droidbanking.activity.renrorix.ui.TargetFinishedActivity

class StartActivityAction(private val activity: TargetFinishedActivity) :
    (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        activity.startActivity(intent)
    }
}
