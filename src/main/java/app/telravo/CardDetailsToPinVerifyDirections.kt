/*
 * Carries an EFTPOS card and a reissued flag as navigation arguments for one fixed action,
 * building a new Bundle on every read of arguments. Equality, hashing and text output all use both
 * values, so instances with equal cards and equal flags compare as the same.
 */
package app.telravo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard

class CardDetailsToPinVerifyDirections(
    val card: EftposCard,
    val reissued: Boolean
) : NavDirections {

    override val actionId: Int = R.id.action_cardDetailsFragment_to_calsaVanVerifyFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check uses the declared class EftposCard, not the runtime object, so every call
            // takes the same branch; if neither interface applies, every read of arguments throws.
            if (Parcelable::class.java.isAssignableFrom(EftposCard::class.java)) {
                result.putParcelable("card", this.card as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(EftposCard::class.java)) {
                result.putSerializable("card", this.card as Serializable)
            } else {
                throw UnsupportedOperationException(EftposCard::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("reissued", this.reissued)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardDetailsToPinVerifyDirections) return false
        if (card != other.card) return false
        return reissued == other.reissued
    }

    override fun hashCode(): Int {
        var result = card.hashCode()
        // Example: a card hash of 10 with reissued true gives 31*10+1 = 311, and with false gives
        // 310.
        result = 31 * result + if (reissued) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ActionCardDetailsFragmentToCalsaVanVerifyFragment(card=$card, reissued=$reissued)"
    }
}
