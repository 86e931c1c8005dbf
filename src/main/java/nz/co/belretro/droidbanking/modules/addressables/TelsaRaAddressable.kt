package nz.co.belretro.droidbanking.modules.addressables

import android.os.Parcel
import android.os.Parcelable
import app.module.ModuleNotFoundScreen

/**
 * The business-lending module's screens, named by class name as the other addressables do.
 */
class TelsaRaAddressable {

    object BusinessAccountSummaryActivityV2Addressable : ModuleNotFoundScreen() {
        override fun getModuleName() = "nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountSummaryActivityV2"

        override fun isAvailable() = true

        data class Arguments(val accountId: String?) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(accountId)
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

    object LumpsumActivity : ModuleNotFoundScreen() {
        override fun getModuleName() = "nz.co.belretro.droidbanking.telsara.lumpsum.ui.LumpsumActivity"

        override fun isAvailable() = true

        data class Arguments(val accountId: String) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(accountId)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Arguments> {
                    override fun createFromParcel(parcel: Parcel) = Arguments(parcel.readString() ?: "")
                    override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
                }
            }
        }
    }

    /** Changing a business loan's repayments. */
    object MeldaVexActivity : ModuleNotFoundScreen() {
        override fun getModuleName() = "nz.co.belretro.droidbanking.telsara.meldavex.ui.MeldaVexActivity"

        override fun isAvailable() = true

        data class Arguments(val accountHash: String) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(accountHash)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Arguments> {
                    override fun createFromParcel(parcel: Parcel) = Arguments(parcel.readString() ?: "")
                    override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
                }
            }
        }
    }
}
