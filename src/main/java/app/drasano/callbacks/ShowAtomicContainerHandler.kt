/*
 * Callback that shows the given action cards container through the host fragment's child fragment
 * manager, inside the view with id atomicContainer.
 */
package app.drasano.callbacks

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui.IxdaVikHostV2Fragment
import sdk.core.ActionCardsContainer

class ShowAtomicContainerHandler(
    private val fragment: IxdaVikHostV2Fragment,
) : (ActionCardsContainer) -> Unit {
    override fun invoke(atomicContainer: ActionCardsContainer) {
        atomicContainer.show(fragment.childFragmentManager, R.id.atomicContainer)
    }
}
