package app.termdeposit

import android.view.View
import androidx.lifecycle.ViewModel
import app.di17.MaturityInstructionsViewModel

// type 0 serves a NorleLorViewModel, any other value a MaturityInstructionsViewModel.
class PayoutFrequencyClickListener(val viewModel: ViewModel, val type: Int) : View.OnClickListener {
    /**
     * type 0 casts to NorleLorViewModel; any other value casts to
     * MaturityInstructionsViewModel.
     */
    override fun onClick(view: View?): Unit {
        when(type) {
            0 -> with(viewModel as ReinvestInterestViewModel) {
                // This passes 1, where CompoundingFrequencyClickListener passes 0 with
                // compoundingFrequencies.
                showLandaZa(1, payoutFrequencies)
            }
            else -> with(viewModel as MaturityInstructionsViewModel) {
                showLandaZa(1, payoutFrequencies)
            }
        }
    }
}
