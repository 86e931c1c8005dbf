/*
 * Forwards each Intent it receives to the fragment's activity-result launcher, which starts it.
 */
package insurances.compose

import android.content.Intent
import nz.co.belretro.droidbanking.insurances.ui.InsurancesFragment

class InsurancesIntentCallback(val fragment: InsurancesFragment) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        fragment.startActivityLauncher.launch(intent)
    }
}
