package nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems

import androidx.fragment.app.Fragment
import app.navigation4.FragmentNavAction
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowCategoriesFragment

/**
 * The hub's apply-now page: the product categories to apply for, and saved application forms.
 */
class ApplyNowMenuItem : FragmentNavAction() {

    init {
        navType = BaseFenleToNavAction.NavType.ReplaceFragment
    }

    override fun createFragment(): Fragment = ApplyNowCategoriesFragment()
}
