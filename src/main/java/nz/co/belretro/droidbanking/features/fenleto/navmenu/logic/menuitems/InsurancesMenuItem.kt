package nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems

import androidx.fragment.app.Fragment
import app.navigation4.FragmentNavAction
import nz.co.belretro.droidbanking.insurances.ui.InsurancesFragment

/**
 * The hub's insurance page: the customer's insurance policies and quotes.
 */
class InsurancesMenuItem : FragmentNavAction() {

    init {
        navType = BaseFenleToNavAction.NavType.ReplaceFragment
    }

    override fun createFragment(): Fragment = InsurancesFragment()
}
