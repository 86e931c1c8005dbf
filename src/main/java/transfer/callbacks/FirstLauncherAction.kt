/*
 * Launches the given intent through the fragment's secondResultLauncher, whose registered callback
 * receives the activity result.
 */
package transfer.callbacks

import android.content.Intent
import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment

class FirstLauncherAction(private val fragment: TransferFragment) : Function1<Intent, Unit> {

    override fun invoke(intent: Intent) {
        fragment.secondResultLauncher.launch(intent)
    }
}
