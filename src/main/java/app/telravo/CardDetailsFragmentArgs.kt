/*
 * Rebuilds the card details navigation arguments from a bundle: the card is required and non-null,
 * the controls are optional and reissued defaults to false.
 */
package app.telravo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardControlsDTO
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard

data class CardDetailsFragmentArgs(
        val card: EftposCard,

        val controls: CardControlsDTO?,

        val reissued: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardDetailsFragmentArgs {
            // Setting the class loader first lets the bundle unmarshal the app's own card and
            // controls classes.
            bundle.classLoader = CardDetailsFragmentArgs::class.java.classLoader
            val __card : EftposCard?
            if (bundle.containsKey("card")) {
                // If the value stored under "card" has another type, the cast throws
                // ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(EftposCard::class.java) || Serializable::class.java.isAssignableFrom(EftposCard::class.java)) {
                    __card = bundle.get("card") as EftposCard?
                } else {
                    throw UnsupportedOperationException(EftposCard::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A "card" key that maps to null is rejected in the same way as a missing key, so
                // the returned args always hold a card.
                if (__card == null) {
                    throw IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"card\" is missing and does not have an android:defaultValue")
            }
            val __controls : CardControlsDTO?
            if (bundle.containsKey("controls")) {
                if (Parcelable::class.java.isAssignableFrom(CardControlsDTO::class.java) || Serializable::class.java.isAssignableFrom(CardControlsDTO::class.java)) {
                    // Unlike the card, a stored null for the controls is accepted and passed
                    // through.
                    __controls = bundle.get("controls") as CardControlsDTO?
                } else {
                    throw UnsupportedOperationException(CardControlsDTO::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __controls = null
            }
            val __reissued : Boolean
            // A missing "reissued" key gives false; for example, a bundle holding only "card"
            // produces args with controls null and reissued false.
            if (bundle.containsKey("reissued")) {
                __reissued = bundle.getBoolean("reissued")
            } else {
                __reissued = false
            }
            return CardDetailsFragmentArgs(__card, __controls, __reissued)
        }
    }
}
