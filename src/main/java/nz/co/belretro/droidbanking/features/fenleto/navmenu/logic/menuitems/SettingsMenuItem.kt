package nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems

import androidx.fragment.app.Fragment
import app.navigation4.FragmentNavAction
import nz.co.belretro.droidbanking.features.fenleto.settingsmenu.ui.SettingsMenuFragment

/**
 * The hub's settings menu: profile, security, notification and app settings.
 */
class SettingsMenuItem : FragmentNavAction() {

    init {
        navType = BaseFenleToNavAction.NavType.ReplaceFragment
    }

    override fun createFragment(): Fragment = SettingsMenuFragment()
}
