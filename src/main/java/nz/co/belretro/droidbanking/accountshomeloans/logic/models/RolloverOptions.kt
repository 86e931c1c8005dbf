/*
 * Holds the list of RolloverOption values parsed from a JSON object with a single rolloverOptions
 * key, and passes it between Android components as a Parcelable. hasStaffRate and
 * allHaveNoStaffMargin answer questions about the options' rates and warnings. writeToParcel and
 * CREATOR must stay in step: each writes or reads a count followed by every option in list order.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import java.math.BigDecimal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class RolloverOptions(
  @Json(name = "rolloverOptions")
  val rolloverOptions: List<RolloverOption>
): Parcelable {

  /**
   * A null productCode checks every option; otherwise only options whose product code matches. For
   * example, margin -0.5 with base 6.0 and marginTypes ["staff"] counts, but margin 0 or a null
   * base does not.
   */
  fun hasStaffRate(productCode: String?): Boolean {
    return rolloverOptions
        .filter { productCode == null || it.product.code == productCode }
        .any {
          with(it.interestRate) {
            margin != null
                && margin < BigDecimal.ZERO
                && base != null
                && marginTypes.contains("staff")
          }
        }
  }

  fun allHaveNoStaffMargin(): Boolean {
    // An option with null warnings counts as lacking the flag, so the result is false; an empty
    // list gives true, because all() over no items is true.
    return rolloverOptions.all { it.warnings?.contains("noStaffMargin") == true }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The count comes first so that createFromParcel knows how many options to read back.
    dest.writeInt(rolloverOptions.size)
    rolloverOptions.forEach {
      it.writeToParcel(dest, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<RolloverOptions> = object : Parcelable.Creator<RolloverOptions> {
      override fun createFromParcel(parcel: Parcel): RolloverOptions {
        // The options sit end to end with no separators, so RolloverOption.CREATOR must read back
        // exactly what RolloverOption.writeToParcel wrote.
        val options = parcel.readInt().let { length ->
          List(length) {
            RolloverOption.CREATOR.createFromParcel(parcel)
          }
        }
        return RolloverOptions(options)
      }

      override fun newArray(size: Int): Array<RolloverOptions?> {
        return arrayOfNulls(size)
      }
    }
  }

}
