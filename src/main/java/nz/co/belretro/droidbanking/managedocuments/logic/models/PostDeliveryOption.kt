/*
 * Pairs a customer number with its document delivery choices. Moshi reads and writes it as JSON,
 * and the Parcelable code below is written out by hand.
 */
package nz.co.belretro.droidbanking.managedocuments.logic.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostDeliveryOption(
  val customerNumber: String,
  val documentDeliveryOptions: List<DocumentDeliveryOption>
) : Parcelable {
  override fun describeContents() = 0

  /**
   * Layout: the string, the option count, then each option's two strings inline; e.g. two options
   * give one string, the int 2 and four strings.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(customerNumber)
    documentDeliveryOptions.also { optionList ->
      out.writeInt(optionList.size)
      for (option in optionList) {
        option.writeToParcel(out, flags)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PostDeliveryOption> = object : Parcelable.Creator<PostDeliveryOption> {
      // Reads in the same order as writeToParcel. Options are read straight through
      // DocumentDeliveryOption.CREATOR because no class name was written, and a negative count
      // makes ArrayList throw.
      override fun createFromParcel(parcel: Parcel) = PostDeliveryOption(
          customerNumber = parcel.readString()!!,
          documentDeliveryOptions = parcel.readInt().let { n ->
              ArrayList<DocumentDeliveryOption>(n).apply {
                repeat(n) {
                  add(DocumentDeliveryOption.CREATOR.createFromParcel(parcel))
                }
              }
            }
      )

      override fun newArray(size: Int) = arrayOfNulls<PostDeliveryOption>(size)
    }
  }
}
