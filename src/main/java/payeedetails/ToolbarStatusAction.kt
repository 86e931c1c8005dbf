/*
 * Shows a status message of the given type through the host activity's collapsible toolbar.
 */
package payeedetails

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.CollapsibleToolbarActivity
import nz.co.belretro.droidbanking.payees.details.ui.PayeeDetailsFragment
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView

internal class ToolbarStatusAction(
        private val payeeDetailsFragment: PayeeDetailsFragment) : ((Pair<StatusMessageView.StatusType, String>) -> Unit) {
    override fun invoke(p1: Pair<StatusMessageView.StatusType, String>) {
        val (type, message) = p1

        // The cast throws if the fragment is detached or hosted by any other activity type,
        // because a null activity also fails this non-null cast.
        payeeDetailsFragment.apply {
            (activity as CollapsibleToolbarActivity).showStatus(type, message)
        }
    }
}
