package app.customerdetails.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import nz.co.belretro.droidbanking.features.customerdetails.ui.TaxDetailsFragment

class TaxDetailsAnimationEndListener(
    private val fragment: TaxDetailsFragment
) : AnimatorListenerAdapter() {
    /**
     * Clears the animating flag; unless a save is running, the status panel hides and the form is filled again.
     */
    override fun onAnimationEnd(animation: Animator) {
        val viewModel = fragment.viewModel
        viewModel.isAnimating = false
        if (!viewModel.saving) {
            viewModel.uiState.statusPanelVisible.set(false)
            viewModel.populateForm()
        }
    }

    /**
     * Handled exactly like onAnimationEnd, so a cancelled animation also clears the flag.
     */
    override fun onAnimationCancel(animation: Animator) {
        val viewModel = fragment.viewModel
        viewModel.isAnimating = false
        if (!viewModel.saving) {
            viewModel.uiState.statusPanelVisible.set(false)
            viewModel.populateForm()
        }
    }
}
