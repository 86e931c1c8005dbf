package app.customerdetails.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import nz.co.belretro.droidbanking.features.customerdetails.ui.TaxDetailsFragment

class TaxDetailsAnimationEndListener(
    private val fragment: TaxDetailsFragment
) : AnimatorListenerAdapter() {
    /**
     * Clears the animating flag; loading and status reset only when the view model is not busy.
     */
    override fun onAnimationEnd(animation: Animator) {
        val viewModel = fragment.viewModel
        viewModel.isAnimating = false
        if (!viewModel.isBusy) {
            viewModel.uiState.loading.set(false)
            viewModel.updateStatus(null)
        }
    }

    /**
     * Handled exactly like onAnimationEnd, so a cancelled animation also clears the flag.
     */
    override fun onAnimationCancel(animation: Animator) {
        val viewModel = fragment.viewModel
        viewModel.isAnimating = false
        if (!viewModel.isBusy) {
            viewModel.uiState.loading.set(false)
            viewModel.updateStatus(null)
        }
    }
}
