/*
 * Identifies an activity by its fully qualified class name and defines parcelable arguments
 * carrying a source string, while reporting the activity as unavailable.
 */
package nz.co.belretro.droidbanking.modules.addressables

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.module.ModuleNotFoundScreen

object NotificationsAddressable {
    object DigitalMessageFeedSettingsActivityAddressable : ModuleNotFoundScreen() {
        const val activityClassName = "nz.co.belretro.droidbanking.notifications.digitalmessage.settings.ui.DigitalMessageFeedSettingsActivity"

        override fun getModuleName(): String =
            activityClassName

        /**
         * Returns false on every call, with no enabled constant to switch.
         */
        override fun isAvailable(): Boolean =
            false

        @Parcelize
        data class Arguments(val source: String) : Parcelable
    }
}
