package app.navmenu

import app.navigation4.FragmentNavAction
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.FenleToNavMenuItemModel

/** Makes one item of the main hub's navigation menu. */
interface NavMenuItemProvider {
    fun createMenuItem(): FenleToNavMenuItemModel<FragmentNavAction>
}
