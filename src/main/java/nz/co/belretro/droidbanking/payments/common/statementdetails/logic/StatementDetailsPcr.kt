/*
 * Carries the particulars, code and reference text for the from and to sides of a statement entry,
 * plus an editability flag and a copy flag, as a Parcelable. writeToParcel and
 * PcrCreator.createFromParcel form a pair that must handle the fields in exactly the same order.
 */
package nz.co.belretro.droidbanking.payments.common.statementdetails.logic

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class StatementDetailsPcr(
    // From Account Details
    var fromAccountHeader: String? = null,
    val fromParticulars: String = "",
    val fromCode: String = "",
    val fromReference: String = "",

    // To Account Details
    var toAccountHeader: String? = null,
    val toParticulars: String = "",
    val toCode: String = "",
    val toReference: String = "",
    val toPCRsEditable: Boolean = true,

    val copyUsed: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the parcel layout, so adding or reordering a property means changing
     * createFromParcel the same way, or values shift into the wrong fields.
     */
    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(fromAccountHeader)
        out.writeString(fromParticulars)
        out.writeString(fromCode)
        out.writeString(fromReference)
        out.writeString(toAccountHeader)
        out.writeString(toParticulars)
        out.writeString(toCode)
        out.writeString(toReference)
        // Booleans go out as 1 or 0 and are read back with != 0, so true comes back as true.
        out.writeInt(if (toPCRsEditable) 1 else 0)
        out.writeInt(if (copyUsed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatementDetailsPcr> = PcrCreator()
    }

    internal class PcrCreator :
        Parcelable.Creator<StatementDetailsPcr> {

        override fun createFromParcel(parcel: Parcel): StatementDetailsPcr {
            return StatementDetailsPcr(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StatementDetailsPcr?> {
            return arrayOfNulls(size)
        }
    }
}
