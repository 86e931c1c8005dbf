/*
 * Function object that starts each Intent it receives as an activity from the settings bottom
 * sheet fragment.
 */
package accounts.home.listeners

import android.content.Intent
import nz.co.belretro.droidbanking.accounts.home.ui.AccountsSettingsBottomSheetFragment

class SettingsIntentStarter(private val fragment: AccountsSettingsBottomSheetFragment) : (Intent) -> Unit {

    override fun invoke(i: Intent) {
        fragment.startActivity(i)
    }
}
