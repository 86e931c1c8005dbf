package nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems

import androidx.fragment.app.Fragment
import app.navigation4.FragmentNavAction

/**
 * The hub's log-off action (the navigation menu header's button): the hub logs off and goes back
 * to the log-on screen. It shows no fragment.
 */
class LogoffMenuItem : FragmentNavAction() {

    init {
        navType = BaseFenleToNavAction.NavType.Logoff
    }

    override fun createFragment(): Fragment? = null
}
