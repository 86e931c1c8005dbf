/*
 * Action that finishes the RenroRix activity and ignores its Void argument.
 */
package app.renrorix

import nz.co.belretro.droidbanking.activity.renrorix.ui.RenroRixActivity

class FinishRenroRixAction(
    private val activity: RenroRixActivity
) : (Void?) -> Unit {

    override fun invoke(unused: Void?) {
        activity.finish()
    }
}
