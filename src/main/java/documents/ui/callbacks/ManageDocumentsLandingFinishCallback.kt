/*
 * Wraps the landing activity's finish as a function that ignores its Void? argument, so a
 * no-payload event can close the screen.
 */
package documents.ui.callbacks

import nz.co.belretro.droidbanking.managedocuments.ui.ManageDocumentsLandingActivity

class ManageDocumentsLandingFinishCallback(private val activity: ManageDocumentsLandingActivity) :
    (Void?) -> Unit {
    override fun invoke(unused: Void?) = activity.finish()
}
