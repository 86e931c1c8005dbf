/*
 * Wraps the activity's finish as a function with an ignored Void? argument, so it can observe a
 * no-payload finish event.
 */
package documents.ui.callbacks

import nz.co.belretro.droidbanking.managedocuments.ui.TurnPaperOnOrOffActivity

class TurnPaperOnOrOffFinishCallback(private val activity: TurnPaperOnOrOffActivity) :
    (Void?) -> Unit {
    override fun invoke(unused: Void?) = activity.finish()
}
