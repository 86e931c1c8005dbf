/*
 * Carries an option id, a list of documentation recipients (each a customer number and email), a
 * ratelock flag and an optional Loyalty. It can be read from JSON and passed as a Parcelable. In
 * the parcel, the recipient list is preceded by its count and loyalty by a 0/1 presence marker.
 * The private Parcel constructor reads the fields in exactly the order writeToParcel writes them,
 * so the two must change together.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RolloverInstruction(
        @Json(name = "optionId") val optionId: String,
        @Json(name = "documentationRecipients") val documentationRecipients: List<DocumentationRecipientInput>,
        @Json(name = "ratelock") val ratelock: Boolean,
        @Json(name = "loyalty") val loyalty: Loyalty?
) : Parcelable {

    @JsonClass(generateAdapter = true)
    data class DocumentationRecipientInput(
            @Json(name = "customerNumber") val customerNumber: Int,
            @Json(name = "emailAddress") val emailAddress: String
    ) : Parcelable {
        /**
         * The email is read with !!, so it fails at once if the parcel held null at this position.
         */
        private constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(customerNumber)
            parcel.writeString(emailAddress)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DocumentationRecipientInput> {
                override fun createFromParcel(parcel: Parcel) = DocumentationRecipientInput(parcel)

                override fun newArray(size: Int): Array<DocumentationRecipientInput?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Reading mirrors writeToParcel. With two recipients and no loyalty, the parcel holds
     * optionId, 2, an int and string per recipient, the ratelock int, and finally 0.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt().let { count ->
                ArrayList<DocumentationRecipientInput>(count).apply {
                    (0 until count).forEach { add(DocumentationRecipientInput.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else Loyalty.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(optionId)
        parcel.writeInt(documentationRecipients.size)
        documentationRecipients.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (ratelock) 1 else 0)
        // This marker tells the Parcel constructor whether to read Loyalty data; after a 0 nothing
        // more is written for loyalty.
        if (loyalty == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            loyalty.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RolloverInstruction> {
            override fun createFromParcel(parcel: Parcel) = RolloverInstruction(parcel)

            override fun newArray(size: Int): Array<RolloverInstruction?> = arrayOfNulls(size)
        }
    }
}
