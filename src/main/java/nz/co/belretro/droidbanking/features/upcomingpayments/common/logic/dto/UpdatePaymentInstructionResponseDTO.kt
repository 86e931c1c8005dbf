/*
 * Holds the amount, id and next payment date read from JSON through Gson as mutable strings, and
 * moves them through a Parcel; unlike the other DTOs here, it is Parcelable but not Serializable.
 */
package nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpdatePaymentInstructionResponseDTO (
        @SerializedName("amount") var amount: String,
        @SerializedName("id") var id: String,
        @SerializedName("nextPaymentDate") var nextPaymentDate: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(amount)
            writeString(id)
            writeString(nextPaymentDate)
        }
    }

    companion object CREATOR : Parcelable.Creator<UpdatePaymentInstructionResponseDTO> {
        /**
         * Reads the three strings in the order writeToParcel wrote them (amount, id, then
         * nextPaymentDate); a null at any position throws at !!.
         */
        override fun createFromParcel(parcel: Parcel): UpdatePaymentInstructionResponseDTO {
            return UpdatePaymentInstructionResponseDTO(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: kotlin.Int): Array<UpdatePaymentInstructionResponseDTO?> {
            return arrayOfNulls(size)
        }
    }
}
