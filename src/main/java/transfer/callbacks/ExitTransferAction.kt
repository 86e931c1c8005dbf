package transfer.callbacks

import android.os.Bundle
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity
import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment
import fenleto.ui.ToolbarHost

class ExitTransferAction(private val fragment: TransferFragment) : Function1<Void?, Unit> {

    override fun invoke(nothing: Void?) {
        // Inside PersonalFenleToActivity, the hub restores state from an empty bundle instead of
        // finishing. Other hosts finish; a null activity does nothing.
        if (fragment.activity is PersonalFenleToActivity) {
            (fragment.activity as ToolbarHost).restoreState(Bundle.EMPTY)
        } else {
            fragment.activity?.finish()
        }
    }
}
