/*
 * Starts the given intent as a new activity from the settings bottom sheet fragment, passing it
 * unchanged.
 */
package settingssheet

import android.content.Intent
import nz.co.belretro.droidbanking.activity.settings.ui.SettingsBottomSheetFragment

class IntentStarter(private val fragment: SettingsBottomSheetFragment) : Function1<Intent, Unit> {

    override fun invoke(intent: Intent) {
        fragment.startActivity(intent)
    }
}
