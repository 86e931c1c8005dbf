/*
 * Holds the navigation step from the disclosure screen to the entry screen. It carries one card
 * and a reissued flag, which is false unless given. Each read of arguments builds a new Bundle
 * under the keys "card" and "reissued".
 */
package app.calsavan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard

data class ActionCalsaVanDisclosureFragmentToCalsaVanEntryFragment(
    val card: EftposCard,
    val reissued: Boolean = false
) : NavDirections {
    override val actionId: Int get() {
        return R.id.action_calsaVanDisclosureFragment_to_calsaVanEntryFragment
    }

    override val arguments: Bundle get() {
        val __result = Bundle()
        // The check is made on the declared card class, not on the runtime object, so the same
        // branch runs every time. Parcelable is tried first.
        if (Parcelable::class.java.isAssignableFrom(EftposCard::class.java)) {
            __result.putParcelable("card", this.card as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EftposCard::class.java)) {
            __result.putSerializable("card", this.card as Serializable)
        } else {
            throw UnsupportedOperationException(EftposCard::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        __result.putBoolean("reissued", this.reissued)
        return __result
    }
}
