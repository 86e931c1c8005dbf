package nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems

import androidx.fragment.app.Fragment
import app.navigation4.FragmentNavAction

/**
 * A hub drawer item that shows its screen in the hub: [destination] builds the screen's fragment. The item's [title]
 * tells it apart from the hub's other items (the action id marks the current item).
 */
class FragmentMenuItem(private val title: String, private val destination: () -> Fragment) : FragmentNavAction() {

    init {
        navType = BaseFenleToNavAction.NavType.ReplaceFragment
    }

    override fun getActionId(): String = FragmentMenuItem::class.java.name + ":" + title

    override fun createFragment(): Fragment = destination()
}
