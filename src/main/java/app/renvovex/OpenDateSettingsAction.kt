/*
 * Opens the system date and time settings screen from the fragment; the argument is ignored and no
 * result is awaited.
 */
package app.renvovex

import android.content.Intent
import android.provider.Settings
import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexFragment

class OpenDateSettingsAction(
    private val fragment: RenvoVexFragment
) : (Void?) -> Unit {
    override fun invoke(void: Void?) {
        fragment.startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
    }
}
