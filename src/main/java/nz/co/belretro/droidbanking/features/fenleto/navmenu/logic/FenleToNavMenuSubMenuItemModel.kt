/*
 * Menu cell model that holds an optional navigation action and shows a value or on/off state. The
 * subtitle carries the text, the bullet colour switches between the tertiary colour (on) and the
 * light colour (off), and the divider is made visible in every branch.
 */
package nz.co.belretro.droidbanking.features.fenleto.navmenu.logic

import android.content.Context
import app.fenleto.navactions.BaseNavAction
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.menu.SGCellMenuSubMenuModel

class FenleToNavMenuSubMenuItemModel : SGCellMenuSubMenuModel() {

    @JvmField var navAction: BaseNavAction? = null

    /**
     * The subtitle reads the localized On or Off string, so a context is needed just to resolve
     * those resources.
     */
    fun updateOnOffState(context: Context, isOn: Boolean) {
        val label = this.subtitle
        val color = this.bulletColor
        val visibility = this.dividerVisible
        if (isOn) {
            label.set(context.getString(R.string.SettingsMenu_On))
            color.set(R.color.SG_DN_TextColor_Tertiary)
            visibility.set(true)
        } else {
            label.set(context.getString(R.string.SettingsMenu_Off))
            color.set(R.color.SG_DN_TextColor_Light)
            visibility.set(true)
        }
    }

    /**
     * This applies the same styling as updateOnOffState, but the caller supplies the text. The
     * state only picks the colour, so value is shown as given, null included.
     */
    fun setValueText(value: String?, state: Boolean) {
        val label = this.subtitle
        val color = this.bulletColor
        val visibility = this.dividerVisible
        if (state) {
            label.set(value)
            color.set(R.color.SG_DN_TextColor_Tertiary)
            visibility.set(true)
        } else {
            label.set(value)
            color.set(R.color.SG_DN_TextColor_Light)
            visibility.set(true)
        }
    }

    /**
     * This writes the inherited label field, not the subtitle that the two methods above set.
     */
    fun setDetail(detail: String?) {
        val label = this.label
        label.set(detail)
    }

    fun setSelectedState(isSelected: Boolean) {
        checked.set(isSelected)
    }
}
