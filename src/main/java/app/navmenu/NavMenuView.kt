package app.navmenu

import app.navigation4.FragmentNavAction
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.FenleToNavMenuHeaderModel

/**
 * The main hub's navigation menu: its items (menu item models and headers, in drawer order), the
 * action shown when the hub opens, and which item is selected.
 */
interface NavMenuView {
    fun buildMenuItems(header: FenleToNavMenuHeaderModel.Header?): ArrayList<Any>

    fun getMenuItems(header: FenleToNavMenuHeaderModel.Header?): List<Any> = buildMenuItems(header)

    fun getDefaultNavAction(): FragmentNavAction

    fun getSelectedIndex(): Int

    fun setSelectedIndex(index: Int)

    fun isNavDrawerAvailable(): Boolean
}
