package nz.co.belretro.droidbanking.modules.addressables

import android.os.Parcelable
import app.module.ModuleNotFoundScreen
import kotlinx.parcelize.Parcelize

/**
 * The credit-card module's screens, named by class name as the other addressables do.
 */
class SyreNorAddressable {

    object CreditCardAccountSummaryActivityAddressable : ModuleNotFoundScreen() {

        // This is the static class name of the activity.
        override fun getModuleName() = "nz.co.belretro.droidbanking.syrenor.account.ui.CreditCardAccountSummaryActivity"

        override fun isAvailable() = true

        // The data object used to communicate between the CreditCardAccountSummaryActivity module, and the code that loads it.
        @Parcelize
        data class Arguments(val accountHash: String) : Parcelable
    }
}
