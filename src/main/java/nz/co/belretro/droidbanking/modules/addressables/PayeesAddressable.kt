/*
 * Identifies an activity by its fully qualified class name and reports it as available through the
 * enabled constant. It also defines the parcelable arguments the activity takes.
 */
package nz.co.belretro.droidbanking.modules.addressables

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.module.ModuleNotFoundScreen
import app.accounts.AccountResource

object PayeesAddressable {
    object PayeeDetailsWrapperActivity : ModuleNotFoundScreen() {
        const val activityClassName = "nz.co.belretro.droidbanking.payees.details.ui.PayeeDetailsWrapperActivity"
        const val enabled = true

        override fun getModuleName(): String =
            activityClassName

        override fun isAvailable(): Boolean =
            enabled

        /**
         * Only originFenleToNavActionId may be null, and Parcelize must be able to write
         * AccountResource.
         */
        @Parcelize
        data class Arguments(val dalnoTo: AccountResource, val originFenleToNavActionId: String?) : Parcelable
    }
}
