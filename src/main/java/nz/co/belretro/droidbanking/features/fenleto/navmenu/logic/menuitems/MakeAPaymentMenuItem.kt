package nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems

import androidx.fragment.app.Fragment
import app.navigation4.FragmentNavAction
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable

/**
 * The hub's make-a-payment screen; what to pay comes in the arguments the hub hands the fragment.
 */
class MakeAPaymentMenuItem : FragmentNavAction() {

    init {
        navType = BaseFenleToNavAction.NavType.ReplaceFragment
    }

    override fun createFragment(): Fragment = PaymentsAddressable.PaymentFragment.loadFragment()
}
