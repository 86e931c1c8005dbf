/*
 * Describes one side of a payment for Gson and Parcel transport: its statement details, name and
 * optional account id. writeToParcel writes the nested StatementDetails first, then the two
 * strings. CREATOR reads them in the same order, delegating the first part to
 * StatementDetails.CREATOR.
 */
package nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Party(
    @SerializedName("statementDetails") private val statementDetails: StatementDetails,
    @SerializedName("name") private val name: String,
    @SerializedName("accountId") private val accountId: String?
) : Parcelable, Serializable {

    fun getStatementDetails() = statementDetails
    fun getName() = name
    fun getAccountId() = accountId

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        statementDetails.writeToParcel(out, flags)
        out.writeString(name)
        // accountId may be null; Parcel.writeString records that null and readString returns it on
        // the way back.
        out.writeString(accountId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Party> = object : Parcelable.Creator<Party> {
            override fun createFromParcel(parcel: Parcel) = Party(
                statementDetails = StatementDetails.CREATOR.createFromParcel(parcel),
                name = parcel.readString()!!,
                accountId = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Party>(size)
        }
    }
}
