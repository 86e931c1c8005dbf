package nz.co.belretro.droidbanking.modules.addressables

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.module.ModuleNotFoundScreen

object ApplyAddressable {
    object ApplyNowOffersActivity : ModuleNotFoundScreen() {
        /**
         * The activity is referenced only by this string, so renaming or moving that class
         * requires updating it by hand.
         */
        const val activityClassName = "nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowOffersActivity"
        const val enabled = true

        /**
         * Sealed so that each auto-select mode is its own subclass, which lets a receiver match
         * them exhaustively.
         */
        sealed class Arguments : Parcelable {

            @Parcelize
            data class AutoSelectOfferMatchingTitle(val offerTitle: String) : Arguments()

            @Parcelize
            data class AutoLoadOffersMatchingParentCategoryTitle(val parentCategoryTitle: String) : Arguments()
        }

        override fun getModuleName(): String =
            activityClassName

        override fun isAvailable(): Boolean =
            enabled
    }

}
