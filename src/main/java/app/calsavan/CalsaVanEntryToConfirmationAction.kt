/*
 * Describes the navigation step from the card entry screen to the confirmation screen: actionId
 * names the navigation action, and arguments packs card and reissued into a Bundle under the keys
 * that the args readers expect.
 */
package app.calsavan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard

public data class CalsaVanEntryToConfirmationAction(
  public val card: EftposCard,
  public val reissued: Boolean
) : NavDirections {
  public override val actionId: Int
    get() = R.id.action_calsaVanEntryFragment_to_calsaVanConfirmationFragment

  /**
   * Builds a new Bundle on each read.
   */
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked first, so a card type that implements both interfaces is stored as
      // Parcelable.
      if (Parcelable::class.java.isAssignableFrom(EftposCard::class.java)) {
        result.putParcelable("card", this.card as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(EftposCard::class.java)) {
        result.putSerializable("card", this.card as Serializable)
      } else {
        throw UnsupportedOperationException(EftposCard::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("reissued", this.reissued)
      return result
    }

  public override fun toString(): String =
      "ActionCalsaVanEntryFragmentToCalsaVanConfirmationFragment(card=" + card + ", reissued=" + reissued + ")"
}
