/*
 * Wraps a single RolloverBounds so it can be read from JSON under the rolloverBounds key and
 * carried in a Parcel.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RolloverBoundsAssessment(
        @Json(name = "rolloverBounds")
        val rolloverBounds: RolloverBounds
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The nested bounds are written inline with no type marker. That is why createFromParcel
        // reads them straight back through RolloverBounds.CREATOR, consuming min then max.
        rolloverBounds.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RolloverBoundsAssessment> {
            override fun createFromParcel(inv: Parcel): RolloverBoundsAssessment {
                return RolloverBoundsAssessment(
                        rolloverBounds = RolloverBounds.CREATOR.createFromParcel(inv)
                )
            }

            override fun newArray(size: Int): Array<RolloverBoundsAssessment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
