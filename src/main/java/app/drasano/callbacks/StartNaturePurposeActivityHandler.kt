/*
 * Callback that starts the given intent from the Nature and Purpose fragment;
 * Fragment.startActivity throws if it is not attached.
 */
package app.drasano.callbacks

import android.content.Intent
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui.NatureAndPurposeFragment

class StartNaturePurposeActivityHandler(
        val fragment: NatureAndPurposeFragment
) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        fragment.startActivity(intent)
    }
}
