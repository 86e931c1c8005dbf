/*
 * Holds the rollover options read from the rolloverOptions JSON key and passes them between
 * Android components as a Parcelable. Two queries scan the list for staff-margin conditions.
 * Writing to and reading from the Parcel are done by hand and must stay in step: the size goes
 * first, then each option in order.
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.logic.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class RolloverOptions(
  @Json(name = "rolloverOptions") val rolloverOptions: List<RolloverOption>
) : Parcelable {
  /**
   * Keeps the options whose product code equals productCode, or all of them when productCode is
   * null. It then looks for one with a negative margin, a non-null base and a staff margin type;
   * for example, margin -0.25, base 5.5 and marginTypes ["staff"] give true.
   */
  fun hasStaffNegativeRate(productCode: String?): Boolean {
    return rolloverOptions
        .filter { productCode?.equals(it.product.code) ?: true }
        .any { it.interestRate.margin?.let { m -> m < BigDecimal.ZERO } == true && it.interestRate.base != null
            && it.interestRate.marginTypes.contains("staff") }
  }

  /**
   * True only when every option lists noStaffMargin among its warnings. Any option with null or
   * empty warnings makes the result false, while an empty list makes it true.
   */
  fun allHaveNoStaffMargin(): Boolean {
    return rolloverOptions
        .all { it.warnings?.isNotEmpty() == true && it.warnings.contains("noStaffMargin") }
  }

  companion object {

    /**
     * Android looks up this static CREATOR field by name to rebuild RolloverOptions from a Parcel.
     */
    @JvmField val CREATOR: Parcelable.Creator<RolloverOptions> = RolloverOptionsCreator()
  }

  class RolloverOptionsCreator : Parcelable.Creator<RolloverOptions> {
    override fun createFromParcel(source: Parcel): RolloverOptions {
      val size = source.readInt()
      val list = ArrayList<RolloverOption>(size)
      for (i in 0 until size) {
        list.add(RolloverOption.CREATOR.createFromParcel(source))
      }
      return RolloverOptions(list)
    }

    override fun newArray(size: Int): Array<RolloverOptions?> {
      return arrayOfNulls(size)
    }

  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The count must be written before the options, because createFromParcel reads it first to know
   * how many options follow.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(rolloverOptions.size)
    for (option in rolloverOptions) {
      option.writeToParcel(dest, flags)
    }
  }
}
