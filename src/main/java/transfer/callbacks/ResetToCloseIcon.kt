/*
 * Hides the host's content, clears the fragment's icon, then sets the blue close navigation icon;
 * the cast fails unless the activity is a ToolbarHost.
 */
package transfer.callbacks

import fenleto.ui.ToolbarHost
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment

class ResetToCloseIcon(private val fragment: TransferFragment) : Function1<Void?, Unit> {

    override fun invoke(nothing: Void?) {
        (fragment.activity as ToolbarHost).hideContent()
        fragment.clearIcon()
        fragment.setNavigationIcon(R.drawable.sg_icon_close_blue_24dp)
    }
}
