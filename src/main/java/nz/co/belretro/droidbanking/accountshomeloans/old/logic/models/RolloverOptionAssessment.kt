package nz.co.belretro.droidbanking.accountshomeloans.old.logic.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RolloverOptionAssessment(
    @Json(name = "rolloverOption") val rolloverOption: RolloverOption
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            rolloverOption.writeToParcel(out, flags)
        }
    }

    class AssessmentCreator : Parcelable.Creator<RolloverOptionAssessment> {
        override fun createFromParcel(parcel: Parcel): RolloverOptionAssessment =
            with(parcel) {
                RolloverOptionAssessment(
                    rolloverOption = RolloverOption.CREATOR.createFromParcel(parcel)
                )
            }

        override fun newArray(size: Int): Array<RolloverOptionAssessment?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RolloverOptionAssessment> = AssessmentCreator()
    }
}
