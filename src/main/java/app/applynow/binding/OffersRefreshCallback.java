/*
 * Copies the activity view model's refreshing flag onto the refresh layout's spinner on each
 * property change. The value is read from the view model rather than the sender, so repeated
 * notifications just set the same state again.
 */
package app.applynow.binding;

import androidx.databinding.Observable;

import app.applynow.databinding.ApplyNowOffersBinding;
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowOffersActivity;

public final class OffersRefreshCallback extends Observable.OnPropertyChangedCallback {

    public final ApplyNowOffersActivity activity;
    public final ApplyNowOffersBinding binding;

    public OffersRefreshCallback(
            ApplyNowOffersActivity activity,
            ApplyNowOffersBinding binding
    ) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        binding.refreshLayout.setRefreshing(activity.getViewModel().refreshing.get());
    }
}
