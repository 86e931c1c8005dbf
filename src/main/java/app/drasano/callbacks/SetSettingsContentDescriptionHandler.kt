/*
 * Callback that sets the accessibility content description of the host fragment's settings menu
 * item. It does nothing when the fragment has no menu or the menu lacks that item.
 */
package app.drasano.callbacks

import androidx.core.view.MenuItemCompat
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui.IxdaVikHostV2Fragment

class SetSettingsContentDescriptionHandler(
    val fragment: IxdaVikHostV2Fragment,
) : (String) -> Unit {
    override fun invoke(contentDescription: String) {
        val contentDescriptionMenuItem =
            fragment.menu?.findItem(R.id.action_account_and_feed_host_settings)

        contentDescriptionMenuItem?.let {
            MenuItemCompat.setContentDescription(it, contentDescription)
        }
    }
}
