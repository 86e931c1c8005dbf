package nz.co.belretro.droidbanking.modules.addressables

import android.os.Parcelable
import app.module.ModuleNotFoundScreen
import kotlinx.parcelize.Parcelize

/**
 * The home-loan module's screens, named by class name as the other addressables do.
 */
class AccountsEldaRexAddressable {

    object HomeLoanAccountSummaryActivity : ModuleNotFoundScreen() {
        override fun getModuleName() = "nz.co.belretro.droidbanking.accountshomeloans.account.ui.HomeLoanAccountSummaryActivity"

        override fun isAvailable() = true

        @Parcelize
        data class Arguments(val accountNumber: String?) : Parcelable
    }

    object LumpSumActivity : ModuleNotFoundScreen() {
        override fun getModuleName() = "nz.co.belretro.droidbanking.accountshomeloans.lumpsum.ui.LumpSumActivity"

        override fun isAvailable() = true

        /** The home loan paid into, and the account paid from when the user already chose one. */
        @Parcelize
        data class Arguments(val homeLoanEnterpriseAccountId: String?, val fromAccountEnterpriseAccountId: String?) : Parcelable
    }

    /** The fixed-rate rollover flow, which starts at choosing the rate. */
    object RolloverActivity : ModuleNotFoundScreen() {
        override fun getModuleName() = "nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRateActivity"

        override fun isAvailable() = true

        @Parcelize
        data class Arguments(val enterpriseAccountId: String?) : Parcelable
    }

    object ChangeRepaymentActivity : ModuleNotFoundScreen() {
        override fun getModuleName() = "nz.co.belretro.droidbanking.accountshomeloans.changerepayment.ui.ChangeRepaymentActivity"

        override fun isAvailable() = true

        @Parcelize
        data class Arguments(val enterpriseAccountId: String?) : Parcelable
    }
}
