/*
 * Starts the given intent as a new activity from the V2 settings bottom sheet fragment, passing it
 * unchanged.
 */
package settingssheet

import android.content.Intent
import nz.co.belretro.droidbanking.activity.settings.ui.SettingsBottomSheetV2Fragment

class IntentStarterV2(private val fragment: SettingsBottomSheetV2Fragment) : Function1<Intent, Unit> {

    override fun invoke(intent: Intent) {
        fragment.startActivity(intent)
    }
}
