package activityfeed2

import androidx.databinding.Observable
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey

class FrequencyChangedCallback(private val viewModel: ActivityFeedViewModel) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(observable: Observable, i: Int) {
        // The selected position is persisted before the reload, so the chosen frequency survives
        // later sessions.
        viewModel.sharedPreferencesProvider.save(PersonalSharedPreferenceKey.ACTIVITY_FEED_SELECTED_FREQUENCY, viewModel.selectModel.selectedPosition.get())
        viewModel.uiState.isUpdating.set(true)
        viewModel.updateCategoryFilterAndLoadTransactions()
    }
}
