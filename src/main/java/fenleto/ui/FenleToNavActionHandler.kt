/*
 * Selects the navigation menu item that matches a received action's id in the activity's view
 * logic.
 */
package fenleto.ui

import app.navigation4.FragmentNavAction as MainHubNavAction
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity

class FenleToNavActionHandler(val activity: PersonalFenleToActivity) : Function1<MainHubNavAction?, Unit> {
    override fun invoke(action: MainHubNavAction?) {
        // A null action falls to the elvis branch, which only evaluates the activity's class and
        // selects nothing.
        action?.run {
            activity.viewLogic?.selectNavMenuItem(navActionId)
        } ?: activity.javaClass
    }
}
