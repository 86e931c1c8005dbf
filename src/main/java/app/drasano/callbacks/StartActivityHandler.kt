/*
 * Callback that starts the given intent from the host fragment; Fragment.startActivity throws if
 * the fragment is not attached.
 */
package app.drasano.callbacks

import android.content.Intent
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui.IxdaVikHostFragment

class StartActivityHandler(
    val fragment: IxdaVikHostFragment
) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        fragment.startActivity(intent)
    }
}
