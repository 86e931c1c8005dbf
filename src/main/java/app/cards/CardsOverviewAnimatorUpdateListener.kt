package app.cards

import android.animation.ValueAnimator
import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsOverviewCellModel
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

/**
 * Carries the running animation's value into the alpha of every animated card cell. Every cell
 * must be a CardsOverviewCellModel, or the cast throws.
 */
class CardsOverviewAnimatorUpdateListener(private val cells: ArrayList<SGCellModel>) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Float
        cells.forEach { cell -> (cell as CardsOverviewCellModel).cardAlpha.set(alpha) }
    }
}
