/*
 * Wraps the activity's startActivity as an (Intent) -> Unit function, so an Intent-carrying event
 * can launch screens from it.
 */
package documents.ui.callbacks

import android.content.Intent
import nz.co.belretro.droidbanking.managedocuments.ui.TurnPaperOnOrOffActivity

class TurnPaperOnOrOffStartActivityCallback(private val activity: TurnPaperOnOrOffActivity) :
    (Intent) -> Unit {
    override fun invoke(intent: Intent) = activity.startActivity(intent)
}
