package nz.co.belretro.droidbanking.domain.accounts

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

data class AccountOpeningType(
    @c_2("productName") val productName: String,
    @c_2("productCode") val productCode: String,
    @c_2("accountDetailsUrl") private val accountDetailsUrl: String? = null,
    @c_2("title") private val title: String? = null,
    @c_2("description") val description: String? = null,
    @c_2("interestRate") val interestRate: Double? = null,
    @c_2("baseRate") private val baseRate: Double? = null,
    @c_2("bonusRate") private val bonusRate: Double? = null,
    @c_2("footnote") private val footnote: String? = null,
    @c_2("hasSavingsGoal") val hasSavingsGoal: Boolean = false,
    @c_2("hasNickname") val hasNickname: Boolean = true,
    @c_2("hasAccountImage") val hasAccountImage: Boolean = true
) : Serializable, Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value. The two leading strings are required, and the read throws if
     * either is absent.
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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productName)
        parcel.writeString(productCode)
        parcel.writeString(accountDetailsUrl)
        parcel.writeString(title)
        parcel.writeString(description)
        // writeValue tags the type, so a null rate survives the round trip instead of becoming
        // 0.0.
        parcel.writeValue(interestRate)
        parcel.writeValue(baseRate)
        parcel.writeValue(bonusRate)
        parcel.writeString(footnote)
        // Booleans go as single bytes, 1 or 0, and the reader treats any nonzero byte as true.
        parcel.writeByte(if (hasSavingsGoal) 1 else 0)
        parcel.writeByte(if (hasNickname) 1 else 0)
        parcel.writeByte(if (hasAccountImage) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountOpeningType> {
            override fun createFromParcel(parcel: Parcel): AccountOpeningType {
                return AccountOpeningType(parcel)
            }

            override fun newArray(size: Int): Array<AccountOpeningType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
