/*
 * Sets the save menu item's visibility. Nothing happens while the item is null, and a null
 * argument throws.
 */
package alvolix

import nz.co.belretro.droidbanking.features.jalterio.settings.ui.AlvoLixSettingFragment

class SetMenuItemVisibilityAction(
    val fragment: AlvoLixSettingFragment
) : Function1<Boolean?, Unit> {

    override fun invoke(visible: Boolean?) {

        fragment.saveMenuItem?.setVisible(visible!!)
    }
}
