/*
 * Wraps the landing activity's startActivity as an (Intent) -> Unit function, so an observer of an
 * Intent event can launch the given screen.
 */
package documents.ui.callbacks

import android.content.Intent
import nz.co.belretro.droidbanking.managedocuments.ui.ManageDocumentsLandingActivity

class ManageDocumentsLandingStartActivityCallback(private val activity: ManageDocumentsLandingActivity) :
    (Intent) -> Unit {
    override fun invoke(intent: Intent) = activity.startActivity(intent)
}
