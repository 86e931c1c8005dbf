/*
 * Whenever the observed selection changes, saves the selected frequency index to personal
 * preferences and then refreshes the view model's targets.
 */
package cashflow

import androidx.databinding.Observable
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey

internal class CashFlowFrequencyCallback(
    private val viewModel: CashFlowViewModel
) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(
        observable: Observable,
        propertyId: Int
    ) {
        // The propertyId is ignored, so any change notification on the observable triggers both
        // the save and the refresh.
        viewModel.sharedPreferencesProvider.putIntForKey(PersonalSharedPreferenceKey.CASH_FLOW_SELECTED_FREQUENCY, viewModel.selectModel.selectedIndex.get())
        viewModel.refreshTargets()
    }
}
