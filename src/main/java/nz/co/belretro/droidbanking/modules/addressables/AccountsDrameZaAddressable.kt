package nz.co.belretro.droidbanking.modules.addressables

import android.os.Parcel
import android.os.Parcelable
import app.module.ModuleNotFoundScreen

/**
 * The summary screen is keyed by an account enterprise id, while both open screens take a customer
 * number.
 */
class AccountsDrameZaAddressable {

    object DrameZaAccountSummaryActivityAddressable : ModuleNotFoundScreen() {

        // This is the static class name of the activity.
        override fun getModuleName() = "nz.co.belretro.droidbanking.accountstermdeposits.account.ui.TermDepositAccountSummaryActivity"

        override fun isAvailable(): Boolean = true

        // The data object used to communicate between the DrameZaAccountSummaryActivity module, and the code that loads it.
        data class Arguments(val accountEnterpriseId: String) : Parcelable {
            companion object {
                // We build our own CREATOR, rather than letting Kotlin-Parcelize generate it.
                @JvmField
                val CREATOR = object : Parcelable.Creator<Arguments> {
                    override fun createFromParcel(parcel: Parcel): Arguments {
                        // readString() returns null only if null was written. accountEnterpriseId
                        // is non-null, so the !! holds for parcels this class wrote.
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
                out.writeString(accountEnterpriseId)
            }
        }

    }

    /** The term deposit's details on a screen of their own, keyed by the account's enterprise id as the summary is. */
    object DrameZaAccountDetailsActivityAddressableV2 : ModuleNotFoundScreen() {

        // This is the static class name of the activity.
        override fun getModuleName() = "nz.co.belretro.droidbanking.accountstermdeposits.accountv2.ui.TermDepositAccountDetailsActivity"

        override fun isAvailable(): Boolean = true

        data class Arguments(val accountEnterpriseId: String) : Parcelable {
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
                out.writeString(accountEnterpriseId)
            }
        }

    }

    /**
     * V1 and V2 share the simple name OpenTermDepositActivity and differ only by the open and
     * openv2 package segment. That segment is all that keeps the two module names distinct.
     */
    object OpenTermDepositActivityAddressable : ModuleNotFoundScreen() {

        // This is the static class name of the activity.
        override fun getModuleName() = "nz.co.belretro.droidbanking.accountstermdeposits.open.ui.OpenTermDepositActivity"

        override fun isAvailable(): Boolean = true

        // The data object used to communicate between the OpenTermDepositActivity module, and the code that loads it.
        data class Arguments(val customerNumber: String) : Parcelable {
            companion object {
                // We build our own CREATOR, rather than letting Kotlin-Parcelize generate it.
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
                // This single string is the whole parcel payload. Any added field must be read
                // back in createFromParcel in the same order.
                out.writeString(customerNumber)
            }
        }

    }

    /**
     * This reuses the V1 argument shape, but its Arguments is a separate type from the V1
     * Arguments.
     */
    object OpenTermDepositV2ActivityAddressable : ModuleNotFoundScreen() {

        // This is the static class name of the activity.
        override fun getModuleName() = "nz.co.belretro.droidbanking.accountstermdeposits.openv2.ui.OpenTermDepositActivity"

        override fun isAvailable(): Boolean = true

        // The data object used to communicate between the OpenTermDepositV2Activity module, and the code that loads it.
        data class Arguments(val customerNumber: String) : Parcelable {
            companion object {
                // We build our own CREATOR, rather than letting Kotlin-Parcelize generate it.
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
                out.writeString(customerNumber)
            }
        }

    }

}
