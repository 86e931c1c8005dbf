/*
 * Builds the menu item for international payments. It sets a label and icon from resources and an
 * action that wraps an intent for InternationalPaymentWarmupActivity. The intent comes from
 * AndroidFacade rather than the Intent constructor. The method keeps no state, so each call
 * returns a new model.
 */
package app.fenleto.navmenu

import android.content.Context
import app.android.AndroidFacade
import app.navigation4.FragmentNavAction
import app.navmenu.NavMenuItemProvider
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.international.ui.InternationalPaymentWarmupActivity
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.FenleToNavMenuItemModel
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.IntentNavAction

class InternationalPaymentNavMenuItemProvider(
    private val context: Context,
    private val androidFrameworkClassFactory: AndroidFacade
) : NavMenuItemProvider {

    override fun createMenuItem(): FenleToNavMenuItemModel<FragmentNavAction> {
        val menuItemModel = FenleToNavMenuItemModel<FragmentNavAction>()
        menuItemModel.label.set(context.getString(R.string.InternationalPayment))
        menuItemModel.badgeIcon = R.drawable.sg_icon_nav_payments_international

        val warmupIntent =
            androidFrameworkClassFactory.newIntentForClass(context, InternationalPaymentWarmupActivity::class.java)
        menuItemModel.action = IntentNavAction(warmupIntent)

        // The item leaves this method disabled, and nothing here turns it on, so any caller that
        // wants it usable must set enabled itself.
        menuItemModel.enabled = false

        return menuItemModel
    }
}
