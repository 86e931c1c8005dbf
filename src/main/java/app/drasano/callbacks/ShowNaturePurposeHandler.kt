/*
 * Callback that creates a new Nature and Purpose fragment on every call. When that fragment's
 * isShown reports false, it shows the fragment on the host activity's manager under tag npbst and
 * then sets the flag.
 */
package app.drasano.callbacks

import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui.IxdaVikHostFragment
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui.NatureAndPurposeFragment

class ShowNaturePurposeHandler(
        val fragment: IxdaVikHostFragment
) : (Void?) -> Unit {

    override fun invoke(void: Void?) {
        val npF = NatureAndPurposeFragment()
        val fm = fragment.requireActivity().supportFragmentManager
        if (!npF.isShown) {
            npF.show(fm, "npbst")
            npF.isShown = true
        }
    }
}
