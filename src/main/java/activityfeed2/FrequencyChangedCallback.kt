/*
 * When the selected frequency changes, it stores the new index in personal shared preferences,
 * marks the feed as updating and reloads category filters and transactions, in that order.
 */
package activityfeed2

import androidx.databinding.Observable
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey

class FrequencyChangedCallback(private val viewModel: ActivityFeedViewModel) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(observable: Observable, i: Int) {
        viewModel.sharedPreferencesProvider.putIntForKey(PersonalSharedPreferenceKey.ACTIVITY_FEED_SELECTED_FREQUENCY, viewModel.selectModel.selectedIndex.get())
        viewModel.uiState.isUpdating.set(true)
        viewModel.updateCategoryFilterAndLoadTransactions()
    }
}
