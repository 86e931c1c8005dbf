/*
 * Models one upcoming payment: amount, date, allowed actions, both parties, state, id, type and
 * optional authorisation. writeToParcel writes its own scalars and hands each nested object to
 * that object's writeToParcel. CREATOR reads everything back in the identical sequence through
 * each nested CREATOR. Reordering one side without the other shifts every later read.
 */
package nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class PaymentListItemDto(
    @SerializedName("amount") private val amount: BigDecimal,
    @SerializedName("date") private val date: String,
    @SerializedName("actions") private val actions: Actions,
    @SerializedName("thisParty") private val thisParty: Party,
    @SerializedName("otherParty") private val otherParty: Party,
    @SerializedName("state") private val state: State,
    @SerializedName("id") private val id: String,
    @SerializedName("type") private val type: Type,
    @SerializedName("authorisation") private val authorisation: Authorisation?
) : Parcelable, Serializable {

    fun getAmount() = amount
    fun getDate() = date
    fun getActions() = actions
    fun getThisParty() = thisParty
    fun getOtherParty() = otherParty
    fun getState() = state
    fun getId() = id
    fun getType() = type

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // BigDecimal goes through Java serialisation here and is cast back to BigDecimal on
        // reading.
        out.writeSerializable(amount)
        out.writeString(date)
        actions.writeToParcel(out, flags)
        thisParty.writeToParcel(out, flags)
        otherParty.writeToParcel(out, flags)
        state.writeToParcel(out, flags)
        out.writeString(id)
        type.writeToParcel(out, flags)
        // The optional authorisation is prefixed with 0 when absent or 1 when present, so the
        // reader knows whether an Authorisation record follows.
        if (authorisation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            authorisation.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentListItemDto> = object : Parcelable.Creator<PaymentListItemDto> {
            // The argument order in this call is the parcel read order, because Kotlin evaluates
            // named arguments in the order they are written.
            override fun createFromParcel(parcel: Parcel) = PaymentListItemDto(
                amount = parcel.readSerializable() as BigDecimal,
                date = parcel.readString()!!,
                actions = Actions.CREATOR.createFromParcel(parcel),
                thisParty = Party.CREATOR.createFromParcel(parcel),
                otherParty = Party.CREATOR.createFromParcel(parcel),
                state = State.CREATOR.createFromParcel(parcel),
                id = parcel.readString()!!,
                type = Type.CREATOR.createFromParcel(parcel),
                authorisation = if (parcel.readInt() == 0) null else Authorisation.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<PaymentListItemDto>(size)
        }
    }
}
