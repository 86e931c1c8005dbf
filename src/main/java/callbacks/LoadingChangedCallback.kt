/*
 * Stops the offers screen's pull-to-refresh spinner once a watched change finds loading over.
 */
package callbacks

import androidx.databinding.Observable
import app.applynow.databinding.ApplyNowOffersBinding
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowOffersActivity

/**
 * Stops the offers screen's pull-to-refresh spinner once its offers have loaded.
 */
class LoadingChangedCallback(
    private val activity: ApplyNowOffersActivity,
    private val binding: ApplyNowOffersBinding
) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // Reads isLoading itself, not the sender; a change arriving while still loading leaves the
        // spinner as it is.
        if (!activity.viewModel.isLoading.get()) {
            binding.refreshLayout.isRefreshing = false
        }
    }
}
