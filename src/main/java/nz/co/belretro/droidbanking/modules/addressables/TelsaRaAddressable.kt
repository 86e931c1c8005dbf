/*
 * Names three screens of the business-lending module by each activity's full class name. Each one
 * reports itself available and carries a Parcelable Arguments class for the values its caller
 * passes on opening it.
 */
package nz.co.belretro.droidbanking.modules.addressables

import android.os.Parcelable
import app.module.ModuleNotFoundScreen
import kotlinx.parcelize.Parcelize

/**
 * The business-lending module's screens, named by class name as the other addressables do.
 */
class TelsaRaAddressable {

    object BusinessAccountSummaryActivityV2Addressable : ModuleNotFoundScreen() {
        override fun getModuleName() = "nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountSummaryActivityV2"

        override fun isAvailable() = true

        /**
         * Here accountId may be null, unlike LumpsumActivity's, which requires one.
         */
        @Parcelize
        data class Arguments(val accountId: String?) : Parcelable
    }

    object LumpsumActivity : ModuleNotFoundScreen() {
        override fun getModuleName() = "nz.co.belretro.droidbanking.telsara.lumpsum.ui.LumpsumActivity"

        override fun isAvailable() = true

        @Parcelize
        data class Arguments(val accountId: String) : Parcelable
    }

    /** Changing a business loan's repayments. */
    object MeldaVexActivity : ModuleNotFoundScreen() {
        override fun getModuleName() = "nz.co.belretro.droidbanking.telsara.meldavex.ui.MeldaVexActivity"

        override fun isAvailable() = true

        /**
         * This screen takes an account hash rather than an account id.
         */
        @Parcelize
        data class Arguments(val accountHash: String) : Parcelable
    }
}
