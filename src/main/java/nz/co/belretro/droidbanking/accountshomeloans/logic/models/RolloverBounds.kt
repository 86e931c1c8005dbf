/*
 * Holds a min and a max Money value that Moshi reads from JSON and Android passes in a Parcel.
 * Nothing here checks that min is not above max.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nz.co.belretro.droidbanking.domain.money.Money

@JsonClass(generateAdapter = true)
data class RolloverBounds(
    @Json(name = "min")
    val min: Money,
    @Json(name = "max")
    val max: Money
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both values use Java serialization with min first, and createFromParcel reads them back in
     * that same order. Swapping either side alone would exchange the two bounds.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(min)
        out.writeSerializable(max)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RolloverBounds> {
            override fun createFromParcel(inv: Parcel): RolloverBounds {
                return RolloverBounds(
                    min = inv.readSerializable() as Money,
                    max = inv.readSerializable() as Money
                )
            }

            override fun newArray(size: Int): Array<RolloverBounds?> {
                return arrayOfNulls(size)
            }
        }
    }
}
