/*
 * Reports a status from a system setting and a count from an integer resource.
 */
package app.keyboard

import android.content.Context
import android.provider.Settings
import app.util.status.StatusSource
import nz.co.belretro.droidbanking.R

class KeyboardSettingsImpl(private val context: Context):  StatusSource {
    override fun isEnabled(): Boolean {
        // True only when the stored value is 1; a missing setting reads as 0.
        return Settings.System.getInt(
            context.contentResolver,
            Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0
        ) == 1
    }

    override fun reset() {

    }

    override fun getCount(): Int {
        return context.resources.getInteger(R.integer.delay_dismiss_keyboard_milliseconds)
    }
}
