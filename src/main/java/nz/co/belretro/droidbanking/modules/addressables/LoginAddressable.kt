/*
 * Identifies an activity by its fully qualified class name and defines the parcelable arguments
 * that carry one PaymentRequestDTO to it.
 */
package nz.co.belretro.droidbanking.modules.addressables

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.module.ModuleNotFoundScreen

import nz.co.belretro.droidbanking.features.paymentrequests.providers.PaymentRequestDTO

object LoginAddressable {
    /**
     * This object has no enabled constant and no isAvailable override, so its availability is left
     * to ModuleNotFoundScreen.
     */
    object PaymentRequestsActivity : ModuleNotFoundScreen() {
        const val activityClassName = "nz.co.belretro.droidbanking.login.paymentrequests.ui.PaymentRequestsActivity"

        override fun getModuleName(): String =
            activityClassName

        @Parcelize
        data class Arguments(val paymentRequestDTO: PaymentRequestDTO) : Parcelable
    }
}
