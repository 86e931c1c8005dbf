/*
 * Navigation action that replaces the current fragment with the transfer fragment. It hands over
 * its optional arguments through a bundle created by the injected facade.
 */
package nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems

import androidx.fragment.app.Fragment
import app.navigation4.FragmentNavAction
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable
import app.android.AndroidFacade

class TransferFundsNavAction(
    private val androidFrameworkClassFactory: AndroidFacade,
    private val arguments: PaymentsAddressable.TransferFragment.Arguments?
) : FragmentNavAction() {

    init {
        navType = BaseFenleToNavAction.NavType.ReplaceFragment
    }

    override fun getActionId(): String {
        return "FenleToNavActionPaymentsTransferFunds"
    }

    /**
     * Each call loads a fresh fragment. The arguments are stored under EXTRAS_KEY, and a null
     * value is put as a null entry, so the fragment still receives a bundle.
     */
    override fun createFragment(): Fragment {
        val fragment = PaymentsAddressable.TransferFragment.loadFragment()
        val bundle = androidFrameworkClassFactory.newBundle()
        bundle.putParcelable("EXTRAS_KEY", arguments)
        fragment.setArguments(bundle)
        return fragment
    }
}
