/*
 * Describes one account product that can be offered for opening, filled from JSON through the Gson
 * keys on each property, and passed between Android components either as a Serializable or as a
 * Parcelable. The parcel constructor and writeToParcel form one round trip and must keep the same
 * field order, and CREATOR rebuilds instances through that constructor.
 */
package nz.co.belretro.droidbanking.domain.accounts

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class AccountOpeningType(
    @SerializedName("productName") val productName: String,
    @SerializedName("productCode") val productCode: String,
    @SerializedName("accountDetailsUrl") private val accountDetailsUrl: String? = null,
    @SerializedName("title") private val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("interestRate") val interestRate: Double? = null,
    @SerializedName("baseRate") private val baseRate: Double? = null,
    @SerializedName("bonusRate") private val bonusRate: Double? = null,
    @SerializedName("footnote") private val footnote: String? = null,
    @SerializedName("hasSavingsGoal") val hasSavingsGoal: Boolean = false,
    @SerializedName("hasNickname") val hasNickname: Boolean = true,
    @SerializedName("hasAccountImage") val hasAccountImage: Boolean = true
) : Serializable, Parcelable {

    /**
     * Reads values in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later field. A null productName or productCode in the parcel throws here
     * because of the non-null assertions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * Nullable rates go through writeValue, which records a type marker, so a null survives the
     * round trip and comes back as null through readValue and the safe cast.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productName)
        parcel.writeString(productCode)
        parcel.writeString(accountDetailsUrl)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeValue(interestRate)
        parcel.writeValue(baseRate)
        parcel.writeValue(bonusRate)
        parcel.writeString(footnote)
        // Each flag takes one byte: true is written as 1 and read back as true because it is not
        // 0.
        parcel.writeByte(if (hasSavingsGoal) 1 else 0)
        parcel.writeByte(if (hasNickname) 1 else 0)
        parcel.writeByte(if (hasAccountImage) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where Android's Parcelable machinery looks
         * for the creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountOpeningType> {
            override fun createFromParcel(parcel: Parcel): AccountOpeningType {
                return AccountOpeningType(parcel)
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<AccountOpeningType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
