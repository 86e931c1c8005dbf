/*
 * Callback that dismisses the Nature and Purpose fragment it holds; its Void? argument is ignored.
 */
package app.drasano.callbacks

import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui.NatureAndPurposeFragment

class DismissNaturePurposeHandler(
        val fragment: NatureAndPurposeFragment
) : (Void?) -> Unit {

    override fun invoke(void: Void?) {
        fragment.dismiss()
    }
}
