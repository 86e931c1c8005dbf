/*
 * Holds a list of transaction items and a links object, with an empty list and a fixed
 * TransactionLinksDto as defaults, and implements Parcelable by hand. writeToParcel and
 * createFromParcel must agree on the order: item count, each item, then links.
 */
package nz.co.belretro.droidbanking.domain.transactions

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionHistoryDto(

  @Json(name = "transactions")
  val transactions: List<TransactionItemDto> = emptyList(),

  @Json(name = "_links")
  val links: TransactionLinksDto = TransactionLinksDto(LinkDto("")),

) : Parcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<TransactionHistoryDto> = TransactionHistoryDtoCreator()
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    with(transactions) {
      // The count goes first so that createFromParcel knows how many items to read with
      // List(readInt()).
      writeInt(size)
      forEach {
        it.writeToParcel(dest, flags)
      }
    }
    links.writeToParcel(this, flags)
  }

  class TransactionHistoryDtoCreator : Parcelable.Creator<TransactionHistoryDto> {
    override fun newArray(size: Int) = arrayOfNulls<TransactionHistoryDto>(size)

    override fun createFromParcel(source: Parcel) = TransactionHistoryDto(
      transactions = with(source) {
        List(readInt()) {
          TransactionItemDto.CREATOR.createFromParcel(source)
        }
      },
      links = parcelableCreator<TransactionLinksDto>().createFromParcel(source)
    )
  }
}
