package nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems

import androidx.fragment.app.Fragment
import app.navigation4.FragmentNavAction
import nz.co.belretro.droidbanking.features.fenleto.documentsmenu.ui.DocumentsMenuFragment

/**
 * The hub's documents menu: statements, tax certificates and the other documents of the accounts.
 */
class DocumentsMenuItem : FragmentNavAction() {

    init {
        navType = BaseFenleToNavAction.NavType.ReplaceFragment
    }

    override fun createFragment(): Fragment = DocumentsMenuFragment()
}
