/*
 * Describes the navigation step from the verify screen to the PIN disclosure screen, which
 * VerifyNavigateToDisclosureAction hands to the nav controller; the arguments getter turns card
 * and reissued into a fresh Bundle each time it is read.
 */
package app.calsavan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard

public data class CalsaVanVerifyToDisclosureAction(
  public val card: EftposCard,
  public val reissued: Boolean
) : NavDirections {
  public override val actionId: Int
    get() = R.id.action_calsaVanVerifyFragment_to_calsaVanDisclosureFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Checking Parcelable before Serializable means a card implementing both is written with
      // putParcelable.
      if (Parcelable::class.java.isAssignableFrom(EftposCard::class.java)) {
        result.putParcelable("card", this.card as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(EftposCard::class.java)) {
        result.putSerializable("card", this.card as Serializable)
      } else {
        // Reached only when the card type is neither, so no Bundle is returned.
        throw UnsupportedOperationException(EftposCard::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // These key names must stay in step with CalsaVanVerifyFragmentArgs-style readers on
      // the destination side.
      result.putBoolean("reissued", this.reissued)
      return result
    }

  public override fun toString(): String =
      "ActionCalsaVanVerifyFragmentToCalsaVanDisclosureFragment(card=" + card + ", reissued=" + reissued + ")"
}
