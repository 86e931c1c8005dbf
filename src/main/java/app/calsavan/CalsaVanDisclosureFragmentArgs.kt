/*
 * Rebuilds the disclosure screen's arguments from a navigation Bundle: a required card and an
 * optional reissued flag. It follows the same reading rules as the confirmation screen's
 * arguments, and fromBundle throws rather than return a partly filled result.
 */
package app.calsavan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard

data class CalsaVanDisclosureFragmentArgs(
    val card: EftposCard,
    val reissued: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CalsaVanDisclosureFragmentArgs {
            // The class loader is set before the card is read so that a parcelled card can be
            // recreated with this class's loader.
            bundle.setClassLoader(CalsaVanDisclosureFragmentArgs::class.java.classLoader)
            val __card : EftposCard?
            if (bundle.containsKey("card")) {
                if (Parcelable::class.java.isAssignableFrom(EftposCard::class.java) || Serializable::class.java.isAssignableFrom(EftposCard::class.java)) {
                    // A missing key, a null value and an unsupported card type each throw. The
                    // first two throw IllegalArgumentException.
                    __card = bundle.get("card") as EftposCard?
                    if (__card == null) {
                        throw IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(EftposCard::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"card\" is missing and does not have an android:defaultValue")
            }
            val __reissued : Boolean
            // When the reissued key is absent the flag becomes false, which is the same value as
            // the constructor default.
            if (bundle.containsKey("reissued")) {
                __reissued = bundle.getBoolean("reissued")
            } else {
                __reissued = false
            }
            return CalsaVanDisclosureFragmentArgs(__card, __reissued)
        }
    }
}
