/*
 * Builds the accounts-and-activity fragment on request, picking the host class by the layout flag
 * and putting the starting tab in its arguments. The replace-fragment nav type is set at
 * construction, before any caller reads it.
 */
package nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation4.FragmentNavAction
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui.IxdaVikHostFragment
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui.IxdaVikHostV2Fragment

/**
 * The hub's accounts-and-activity screen, opened on the given tab (0 = accounts). The second
 * layout is the V2 host.
 */
class IxdaVikMenuItem(
    private val initialViewPagerTab: Int,
    private val isLayout2: Boolean
) : FragmentNavAction() {

    init {
        navType = BaseFenleToNavAction.NavType.ReplaceFragment
    }

    override fun createFragment(): Fragment {
        val fragment = if (isLayout2) IxdaVikHostV2Fragment() else IxdaVikHostFragment()
        // The tab index goes under the "ANDBWTP" key, and the host must read it with that same
        // key. A new fragment is built on every call, so each navigation opens on this tab.
        fragment.arguments = Bundle().apply { putInt("ANDBWTP", initialViewPagerTab) }
        return fragment
    }
}
