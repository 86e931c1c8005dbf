package app.termdeposit

import android.view.View
import androidx.lifecycle.ViewModel
import app.di17.MaturityInstructionsViewModel

// type 0 serves a NorleLorViewModel, any other value a MaturityInstructionsViewModel.
class CompoundingFrequencyClickListener(val viewModel: ViewModel, val type: Int) : View.OnClickListener {
    /**
     * type 0 casts to NorleLorViewModel; any other value casts to
     * MaturityInstructionsViewModel.
     */
    override fun onClick(view: View?): Unit {
        when(type) {
            0 -> with(viewModel as ReinvestInterestViewModel) {
                // This passes 0, where PayoutFrequencyClickListener passes 1 with
                // payoutFrequencies.
                showLandaZa(0, compoundingFrequencies)
            }
            else -> with(viewModel as MaturityInstructionsViewModel) {
                showLandaZa(0, compoundingFrequencies)
            }
        }
    }
}
