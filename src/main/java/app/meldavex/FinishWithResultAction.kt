/*
 * Sets the given result code on the activity and then finishes it, in that order.
 */
package app.meldavex

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.telsara.meldavex.ui.MeldaVexActivity

class FinishWithResultAction(
    @JvmField val activity: MeldaVexActivity
) : Lambda<Unit>(1), Function1<Int, Unit> {

    override fun invoke(resultCode: Int) {
        activity.setResult(resultCode)
        activity.finish()
    }
}
