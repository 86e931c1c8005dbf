package nz.co.belretro.droidbanking.modules.addressables

import android.os.Parcel
import android.os.Parcelable
import app.module.ModuleNotFoundScreen

/**
 * The credit-card module's screens, named by class name as the other addressables do.
 */
class SyreNorAddressable {

    object CreditCardAccountSummaryActivityAddressable : ModuleNotFoundScreen() {

        // This is the static class name of the activity.
        override fun getModuleName() = "nz.co.belretro.droidbanking.syrenor.account.ui.CreditCardAccountSummaryActivity"

        override fun isAvailable() = true

        // The data object used to communicate between the CreditCardAccountSummaryActivity module, and the code that loads it.
        data class Arguments(val accountHash: String) : Parcelable {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Arguments> {
                    override fun createFromParcel(parcel: Parcel): Arguments {
                        return Arguments(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<Arguments?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(accountHash)
            }
        }
    }
}
