package nz.co.belretro.droidbanking.modules.addressables

import android.os.Parcel
import android.os.Parcelable
import app.module.ModuleNotFoundScreen

/**
 * The home-loan module's screens, named by class name as the other addressables do.
 */
class AccountsEldaRexAddressable {

    object HomeLoanAccountSummaryActivity : ModuleNotFoundScreen() {
        override fun getModuleName() = "nz.co.belretro.droidbanking.accountshomeloans.account.ui.HomeLoanAccountSummaryActivity"

        override fun isAvailable() = true

        data class Arguments(val accountNumber: String?) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(accountNumber)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Arguments> {
                    override fun createFromParcel(parcel: Parcel) = Arguments(parcel.readString())
                    override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
                }
            }
        }
    }

    object LumpSumActivity : ModuleNotFoundScreen() {
        override fun getModuleName() = "nz.co.belretro.droidbanking.accountshomeloans.lumpsum.ui.LumpSumActivity"

        override fun isAvailable() = true

        /** The home loan paid into, and the account paid from when the user already chose one. */
        data class Arguments(val homeLoanEnterpriseAccountId: String?, val fromAccountEnterpriseAccountId: String?) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(homeLoanEnterpriseAccountId)
                out.writeString(fromAccountEnterpriseAccountId)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Arguments> {
                    override fun createFromParcel(parcel: Parcel) = Arguments(parcel.readString(), parcel.readString())
                    override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
                }
            }
        }
    }

    /** The fixed-rate rollover flow, which starts at choosing the rate. */
    object RolloverActivity : ModuleNotFoundScreen() {
        override fun getModuleName() = "nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRateActivity"

        override fun isAvailable() = true

        data class Arguments(val enterpriseAccountId: String?) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(enterpriseAccountId)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Arguments> {
                    override fun createFromParcel(parcel: Parcel) = Arguments(parcel.readString())
                    override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
                }
            }
        }
    }

    object ChangeRepaymentActivity : ModuleNotFoundScreen() {
        override fun getModuleName() = "nz.co.belretro.droidbanking.accountshomeloans.changerepayment.ui.ChangeRepaymentActivity"

        override fun isAvailable() = true

        data class Arguments(val enterpriseAccountId: String?) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(enterpriseAccountId)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Arguments> {
                    override fun createFromParcel(parcel: Parcel) = Arguments(parcel.readString())
                    override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
                }
            }
        }
    }
}
