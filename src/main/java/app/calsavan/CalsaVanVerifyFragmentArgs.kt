/*
 * Rebuilds the arguments of the verify screen from a navigation Bundle; fromBundle fails with
 * IllegalArgumentException unless "card" holds a non-null card, and falls back to false when
 * "reissued" is absent.
 */
package app.calsavan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard

data class CalsaVanVerifyFragmentArgs(
  val card: EftposCard,
  val reissued: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CalsaVanVerifyFragmentArgs {
      // Set before reading so the Bundle unparcels the card with this app's class loader.
      bundle.classLoader = CalsaVanVerifyFragmentArgs::class.java.classLoader
      val __card : EftposCard?
      if (bundle.containsKey("card")) {
        // Reads card only if its type can be stored in a Bundle; otherwise throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(EftposCard::class.java) ||
            Serializable::class.java.isAssignableFrom(EftposCard::class.java)) {
          __card = bundle.get("card") as EftposCard?
        } else {
          throw UnsupportedOperationException(EftposCard::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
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
        // Example: a Bundle holding only "card" gives reissued = false.
        __reissued = false
      }
      return CalsaVanVerifyFragmentArgs(__card, __reissued)
    }
  }
}
