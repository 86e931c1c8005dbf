/*
 * Two screens are named by the fully qualified class name of their activity, and each reports
 * itself available. Each also carries a Parcelable Arguments type. writeToParcel flattens the
 * arguments into a Parcel and the companion CREATOR rebuilds them, so both must handle the same
 * fields in the same order. The DTO fields travel inside the parcel through Java serialization.
 */
package nz.co.belretro.droidbanking.modules.addressables

import android.os.Parcel
import android.os.Parcelable
import app.module.ModuleNotFoundScreen
import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO
import nz.co.belretro.droidbanking.features.activity.models.TipDetailsDTO

@Suppress("ParcelCreator")
class ActivityAddressable {
    object TargetFinishedActivityAddressable : ModuleNotFoundScreen() {
        override fun getModuleName() =
            "nz.co.belretro.droidbanking.activity.renrorix.ui.TargetFinishedActivity"

        override fun isAvailable(): Boolean = true

        data class Arguments(val source: String, val tipDetailsDTO: TipDetailsDTO) : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                // The source string is written before the DTO, and createFromParcel reads the two
                // fields in that same order.
                out.writeString(source)
                out.writeSerializable(tipDetailsDTO)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Arguments> {
                    override fun createFromParcel(parcel: Parcel): Arguments {
                        // The cast throws ClassCastException if the serialized object is not a
                        // TipDetailsDTO.
                        return Arguments(parcel.readString()!!, parcel.readSerializable() as TipDetailsDTO)
                    }

                    override fun newArray(size: Int): Array<Arguments?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
    object TransactionDetailActivityAddressable : ModuleNotFoundScreen() {
        override fun getModuleName() =
                "nz.co.belretro.droidbanking.activity.detail.ui.TransactionDetailActivity"

        override fun isAvailable(): Boolean = true

        data class Arguments(val categorisedTransactionDTO: CategorisedTransactionDTO) : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                // The parcel holds only the serialized DTO, so createFromParcel reads exactly one
                // value back.
                out.writeSerializable(categorisedTransactionDTO)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Arguments> {
                    override fun createFromParcel(parcel: Parcel): Arguments {
                        return Arguments(parcel.readSerializable() as CategorisedTransactionDTO)
                    }

                    override fun newArray(size: Int): Array<Arguments?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
