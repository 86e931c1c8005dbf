package nz.co.belretro.droidbanking.modules.addressables

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.module.ModuleNotFoundScreen

object NotificationsAddressable {
    object DigitalMessageFeedSettingsActivityAddressable : ModuleNotFoundScreen() {
        const val activityClassName = "nz.co.belretro.droidbanking.notifications.digitalmessage.settings.ui.DigitalMessageFeedSettingsActivity"

        override val moduleName: String
            get() = activityClassName

        /**
         * Hardwired to false, unlike the sibling screens' enabled constants, so this screen always
         * reports itself unavailable.
         */
        override val isAvailable: Boolean
            get() = false

        @Parcelize
        data class Arguments(val source: String) : Parcelable
    }
}
