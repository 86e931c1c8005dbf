/*
 * Finishes the settings activity when invoked; the argument carries no value and is ignored.
 */
package managedevices

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesSettingsActivity

class FinishActivityLambda(private val activity: ManageDevicesSettingsActivity) : Lambda<Unit>(1), Function1<Void?, Unit> {
    override fun invoke(p1: Void?) {
        activity.finish()
    }
}
