/*
 * Wraps the success activity's finish as a function that ignores its Void? argument, so a
 * no-payload event closes that screen.
 */
package documents.ui.callbacks

import nz.co.belretro.droidbanking.managedocuments.ui.TurnPaperOnOrOffSuccessActivity

class TurnPaperOnOrOffSuccessFinishCallback(private val activity: TurnPaperOnOrOffSuccessActivity) :
    (Void?) -> Unit {
    override fun invoke(unused: Void?) = activity.finish()
}
