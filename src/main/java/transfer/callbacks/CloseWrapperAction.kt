/*
 * Asks a TransferWrapperActivity host to confirm the back press; any other host, or a detached
 * fragment with a null activity, is ignored.
 */
package transfer.callbacks

import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment
import nz.co.belretro.droidbanking.payments.transfer.ui.TransferWrapperActivity

class CloseWrapperAction(private val fragment: TransferFragment) : Function1<Void?, Unit> {

    override fun invoke(nothing: Void?) {
        val activity = fragment.activity
        if (activity is TransferWrapperActivity) {
            activity.confirmBackPress()
        }
    }
}
