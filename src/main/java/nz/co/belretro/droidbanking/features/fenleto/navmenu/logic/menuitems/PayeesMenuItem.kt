package nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems

import androidx.fragment.app.Fragment
import app.navigation.PayeeSummaryListDestination
import app.navigation4.FragmentNavAction

/**
 * The hub's payees screen: the customer's payees, to search, add, edit, open and pay.
 */
class PayeesMenuItem : FragmentNavAction() {

    init {
        navType = BaseFenleToNavAction.NavType.ReplaceFragment
    }

    override fun createFragment(): Fragment = PayeeSummaryListDestination.INSTANCE.loadFragment()
}
