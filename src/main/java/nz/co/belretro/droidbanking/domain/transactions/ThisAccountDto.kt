/*
 * Holds an account id and optional details, read from JSON through the annotations and written to
 * an Android Parcel by hand. writeToParcel and createFromParcel must use the same field order:
 * accountId, a presence flag, then details.
 */
package nz.co.belretro.droidbanking.domain.transactions

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThisAccountDto(

  @Json(name = "accountId")
  val accountId: String?,

  @Json(name = "details")
  val details: PCRDetailsDto? = null
) : Parcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ThisAccountDto> = ThisAccountDtoCreator()
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(accountId)
    // A 0 or 1 int is written before details, so createFromParcel knows whether to call the
    // details creator or leave the field null.
    if (details == null) {
      writeInt(0)
    } else {
      writeInt(1)
      details.writeToParcel(this, flags)
    }
  }

  class ThisAccountDtoCreator : Parcelable.Creator<ThisAccountDto> {
    override fun newArray(size: Int) = arrayOfNulls<ThisAccountDto>(size)

    override fun createFromParcel(source: Parcel) = ThisAccountDto(
        accountId = source.readString(),
        details = if (source.readInt() == 0) null else parcelableCreator<PCRDetailsDto>().createFromParcel(source)
    )
  }
}
