/*
 * Action that finishes the TargetFinishedActivity without setting a result; its Void argument is
 * ignored.
 */
package app.renrorix

import nz.co.belretro.droidbanking.activity.renrorix.ui.TargetFinishedActivity

class FinishTargetFinishedAction(private val activity: TargetFinishedActivity) :
    (Void?) -> Unit {

    override fun invoke(nothing: Void?) {
        activity.finish()
    }
}
