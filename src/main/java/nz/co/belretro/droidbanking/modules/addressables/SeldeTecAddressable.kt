package nz.co.belretro.droidbanking.modules.addressables

import android.os.Parcel
import android.os.Parcelable
import app.module.ModuleNotFoundScreen

/**
 * Each object names its activity only by a fully qualified class name string, so renaming or
 * moving the activity class will not update these values.
 */
class SeldeTecAddressable {

    object ZensaZoAccountSummaryActivityAddressable : ModuleNotFoundScreen() {

        // This is the static class name of the activity.
        override fun getModuleName() = "nz.co.belretro.droidbanking.seldetec.zensazo.account.ui.ZensaZoAccountSummaryActivity"

        override fun isAvailable(): Boolean = true

        // The data object used to communicate between the ZensaZoAccountSummaryActivity module, and the code that loads it.
        data class Arguments(val accountHash: String) : Parcelable {
            companion object {
                // We build our own CREATOR, rather than letting Kotlin-Parcelize generate it.
                @JvmField
                val CREATOR = object : Parcelable.Creator<Arguments> {
                    override fun createFromParcel(parcel: Parcel): Arguments {
                        // Reads back the single string written by writeToParcel. The !! throws if
                        // the parcel held null, but accountHash is non-null, so parcels written by
                        // this class always carry a string.
                        return Arguments(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<Arguments?> {
                        // Required by Parcelable.Creator. Every element starts as null.
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                // Zero means no file descriptors are written, so CONTENTS_FILE_DESCRIPTOR is not
                // set.
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                // The write order must match createFromParcel. A new field has to be written and
                // read at the same position in both.
                out.writeString(accountHash)
            }
        }

    }
    /**
     * This has the same argument shape as the first ZensaZo addressable but points at the v2
     * package. The two Arguments classes are separate types, so a caller must build the one for
     * the screen it opens.
     */
    object ZensaZoAccountSummaryActivityAddressableV2 : ModuleNotFoundScreen() {

        // This is the static class name of the activity.
        override fun getModuleName() = "nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui.ZensaZoAccountSummaryActivityV2"

        override fun isAvailable(): Boolean = true

        // The data object used to communicate between the ZensaZoAccountSummaryActivityV2 module, and the code that loads it.
        data class Arguments(val accountHash: String) : Parcelable {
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
                out.writeString(accountHash)
            }
        }

    }

    object YouWealthAccountSummaryActivityAddressableV2 : ModuleNotFoundScreen() {
        /**
         * The two parts join into one class name. The trailing dot on the first part is the only
         * separator.
         */
        override fun getModuleName() =
            "nz.co.belretro.droidbanking.seldetec.youwealthv2.ui." + "YouWealthAccountSummaryActivityV2"

        override fun isAvailable(): Boolean = true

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

    object RetailManagedFundAccountActivityAddressable : ModuleNotFoundScreen() {

        // This is the static class name of the activity.
        override fun getModuleName() = "nz.co.belretro.droidbanking.seldetec.retailmanagedfund.ui.RetailManagedFundAccountSummaryActivity"

        override fun isAvailable(): Boolean = true

        // The data object used to communicate between the RetailManagedFundAccountSummaryActivity module, and the code that loads it.
        data class Arguments(val accountHash: String) : Parcelable {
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
                out.writeString(accountHash)
            }
        }

    }

}
