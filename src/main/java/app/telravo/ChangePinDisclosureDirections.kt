/*
 * Navigation action from card details to the disclosure destination that packs the card and the
 * reissued flag into the bundle that destination receives.
 */
package app.telravo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard

data class ChangePinDisclosureDirections(
    val card: EftposCard,

    val reissued: Boolean
) : NavDirections {
    override val actionId: Int get() = R.id.action_cardDetailsFragment_to_calsaVanDisclosureFragment

  override val arguments: Bundle get() {
    val result = Bundle()
    // Parcelable is tried before Serializable, so a card type that implements both is stored as a
    // parcelable.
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

  /**
   * The text names the action rather than this class, so logs show the action's name.
   */
  override fun toString(): String =
      "ActionCardDetailsFragmentToCalsaVanDisclosureFragment(card=" + card + ", reissued=" + reissued + ")"
}
