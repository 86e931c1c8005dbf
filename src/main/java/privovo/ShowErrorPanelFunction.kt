/*
 * A callback that shows the status panel in its error state. Its end-of-animation listener then
 * resets the reorder state and raises an error dialog.
 */
package privovo

import nz.co.belretro.droidbanking.features.obsanix.ui.ObsaNixActivity
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel

internal class ShowErrorPanelFunction(private val activity: ObsaNixActivity)
    : Function1<Void?, Unit> {

    override fun invoke(v: Void?) {
        activity.run {
            binding.statusPanel.show(ShowReorderErrorListener(activity), SGStatusPanel.Status.ERROR)
        }
    }
}
