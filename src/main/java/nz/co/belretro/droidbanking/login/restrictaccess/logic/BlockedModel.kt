package nz.co.belretro.droidbanking.login.restrictaccess.logic

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockedModel(
    @Json(name = "blocked")
    val blocked: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (blocked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BlockedModel> {
        override fun createFromParcel(parcel: Parcel): BlockedModel {
            return BlockedModel(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<BlockedModel?> {
            return arrayOfNulls(size)
        }
    }
}
