/*
 * Rebuilds the arguments of the card entry screen from a navigation Bundle through the static
 * fromBundle, which requires a non-null "card" entry and treats "reissued" as optional.
 */
package app.calsavan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard

data class CalsaVanEntryFragmentArgs(
  val card: EftposCard,
  val reissued: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CalsaVanEntryFragmentArgs {
      // Sets the class loader before any read so that a Parcelable card can be unparcelled with
      // this app's classes.
      bundle.classLoader = CalsaVanEntryFragmentArgs::class.java.classLoader
      val __card : EftposCard?
      if (bundle.containsKey("card")) {
        if (Parcelable::class.java.isAssignableFrom(EftposCard::class.java) ||
            Serializable::class.java.isAssignableFrom(EftposCard::class.java)) {
          __card = bundle.get("card") as EftposCard?
        } else {
          throw UnsupportedOperationException(EftposCard::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, since card is
        // non-null.
        if (__card == null) {
          throw IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"card\" is missing and does not have an android:defaultValue")
      }
      val __reissued : Boolean?
      if (bundle.containsKey("reissued")) {
        __reissued = bundle.getBoolean("reissued")
      } else {
        // A Bundle holding only "card" yields reissued = false.
        __reissued = false
      }
      return CalsaVanEntryFragmentArgs(__card, __reissued)
    }
  }
}
