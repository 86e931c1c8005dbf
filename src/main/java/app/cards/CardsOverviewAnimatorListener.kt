/*
 * When the animation ends, sets cardAlpha to 0 on every cell, so the cards end fully transparent.
 * Repeat, cancel and start do nothing. Every cell must be a CardsOverviewCellModel, or the cast
 * throws.
 */
package app.cards

import android.animation.Animator
import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsOverviewCellModel
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

internal class CardsOverviewAnimatorListener(private val cells: ArrayList<SGCellModel>) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        cells.forEach { cell -> (cell as CardsOverviewCellModel).cardAlpha.set(0.0f) }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }
}
