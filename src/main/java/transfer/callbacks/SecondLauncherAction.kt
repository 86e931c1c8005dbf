/*
 * Launches the given intent through the fragment's thirdResultLauncher, whose registered callback
 * receives the activity result.
 */
package transfer.callbacks

import android.content.Intent
import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment

class SecondLauncherAction(private val fragment: TransferFragment) : Function1<Intent, Unit> {

    override fun invoke(intent: Intent) {
        fragment.thirdResultLauncher.launch(intent)
    }
}
