/*
 * A callback that ignores its argument and finishes the activity.
 */
package privovo

import nz.co.belretro.droidbanking.features.obsanix.ui.ObsaNixActivity

internal class FinishActivityFunction(private val activity: ObsaNixActivity)
    : Function1<Void?, Unit> {

    override fun invoke(v: Void?) {
        activity.finish()
    }
}
