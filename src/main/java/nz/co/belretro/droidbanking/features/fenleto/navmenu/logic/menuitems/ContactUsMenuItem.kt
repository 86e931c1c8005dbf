package nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems

import androidx.fragment.app.Fragment
import app.navigation.ContactUsFragmentDestination
import app.navigation4.FragmentNavAction

/**
 * The hub's contact screen: secure messages, phone numbers, the travel notice and the bank's web links.
 */
class ContactUsMenuItem : FragmentNavAction() {

    init {
        navType = BaseFenleToNavAction.NavType.ReplaceFragment
    }

    override fun createFragment(): Fragment = ContactUsFragmentDestination.INSTANCE.loadFragment()
}
