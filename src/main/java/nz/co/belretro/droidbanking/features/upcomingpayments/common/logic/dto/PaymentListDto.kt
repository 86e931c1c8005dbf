/*
 * Wraps the payments list from a Gson response and parcels it as a count followed by each item.
 * CREATOR reads the count, then builds that many items through PaymentListItemDto.CREATOR and
 * collects them into a mutable list.
 */
package nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentListDto(
    @SerializedName("payments") private val payments: MutableList<PaymentListItemDto>
) : Parcelable {
    /**
     * Returns the held list itself, so changes the caller makes show in this instance.
     */
    fun getPayments() = payments

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(payments.size)
        payments.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PaymentListDto> = object : Parcelable.Creator<PaymentListDto> {
            override fun createFromParcel(parcel: Parcel) = PaymentListDto(
                    payments = List(parcel.readInt()) {
                        PaymentListItemDto.CREATOR.createFromParcel(parcel)
                    }.toMutableList()
            )

            override fun newArray(size: Int) = arrayOfNulls<PaymentListDto>(size)
        }
    }
}
