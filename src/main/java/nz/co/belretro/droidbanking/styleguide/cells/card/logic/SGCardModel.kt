/*
 * Holds the observable state a card view binds to. Assigning cardType copies that type's enabled
 * flag and elevation dimension into state. It also sets backgroundRes to the flat border drawable
 * for Flat, or to 0 for any other type. Ripple drawables are kept per RippleStyle, and state
 * starts with the Default ripple and the standard card elevation.
 */
package nz.co.belretro.droidbanking.styleguide.cells.card.logic

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class SGCardModel : SGCellModel() {

    /**
     * A value of 0 means no border drawable, which SGCard handles by clearing its background and
     * margins.
     */
    val backgroundRes: ObservableInt = ObservableInt(0)

    var style: RippleStyle = RippleStyle.Default

    /**
     * The setter runs only on assignment, so the initial Interactive value is never applied;
     * state's own defaults already match Interactive (enabled, card elevation, backgroundRes 0).
     */
    var cardType: CardType = CardType.Interactive
        set(value) {
            field = value
            applyCardType(value)
        }

    init {
        this.needsFocus = 34
    }

    val state = CardState()

    /**
     * Changes card properties depending on the new type.
     */
    private fun applyCardType(type: CardType) {
        state.apply {
            enabled.set(type.isEnabled)
            elevationRes.set(type.elevationResId)
        }
        // Only Flat gets a border drawable; for example, Interactive yields 0 here.
        val flatBackgroundResId = if (type == CardType.Flat) R.drawable.sg_card_flat_background else 0
        backgroundRes.set(flatBackgroundResId)
    }

    class CardState {
        val enabled = ObservableBoolean(true)
        val rippleBackgroundRes: ObservableInt = ObservableInt(RippleStyle.Default.backgroundResId)

        @DimenRes
        val elevationRes: ObservableInt = ObservableInt(R.dimen.SG_DN_Elevation_Card)
    }

    enum class RippleStyle(
        @DrawableRes val backgroundResId: Int
    ) {
        Default(R.drawable.rectangle_ripple_background_default_dn),
        Warning(R.drawable.rectangle_ripple_background_orange_dn),
        Error(R.drawable.rectangle_ripple_background_red_dn),
        Success(R.drawable.rectangle_ripple_background_green_dn);
    }

    enum class CardType(
        @DimenRes val elevationResId: Int,
        val isEnabled: Boolean
    ) {
        /**
         * Interactive card with elevation.
         */
        Interactive(elevationResId = R.dimen.SG_DN_Elevation_Card, isEnabled = true),
        /**
         * Flat pairs zero-space elevation and a disabled state with the flat border drawable that
         * applyCardType sets.
         */
        Flat(elevationResId = R.dimen.SG_Space0, isEnabled = false);
    }
}
