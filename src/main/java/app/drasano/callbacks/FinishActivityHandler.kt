/*
 * Callback that finishes the host fragment's activity, ignoring its argument; requireActivity
 * throws when the fragment is detached.
 */
package app.drasano.callbacks

import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui.IxdaVikHostFragment

class FinishActivityHandler(
    val fragment: IxdaVikHostFragment
) : (Void?) -> Unit {

    override fun invoke(void: Void?) {
        fragment.requireActivity().finish()
    }
}
