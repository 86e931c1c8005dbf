/*
 * Identifies an activity by its fully qualified class name and reports it as available through the
 * enabled constant. It also defines the parcelable arguments that carry one SecureMessage to it.
 */
package nz.co.belretro.droidbanking.modules.addressables

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.module.ModuleNotFoundScreen

import nz.co.belretro.droidbanking.features.alrolia.logic.models.SecureMessage

object ContactAddressable {
    object SecureMessageDetailsWrapperActivity : ModuleNotFoundScreen() {
        const val activityClassName = "nz.co.belretro.droidbanking.contact.alrolia.details.ui.SecureMessageDetailsWrapperActivity"
        const val enabled = true

        override fun getModuleName(): String =
            activityClassName

        override fun isAvailable(): Boolean =
            enabled

        /**
         * Parcelize generates the parcel code, so SecureMessage must be a type it can write.
         */
        @Parcelize
        data class Arguments(val secureMessage: SecureMessage) : Parcelable
    }
}
