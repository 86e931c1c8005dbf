/*
 * Copies the view model's refreshing flag onto the swipe-refresh spinner whenever the observed
 * property changes. The flag is read from the fragment's view model on each call rather than from
 * the sender, so the spinner shows the current value.
 */
package app.applynow.binding;

import androidx.databinding.Observable;

import app.applynow.databinding.ApplyNowCategoriesBinding;
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowCategoriesFragment;

public final class CategoriesRefreshCallback extends Observable.OnPropertyChangedCallback {

    public final ApplyNowCategoriesBinding binding;
    public final ApplyNowCategoriesFragment fragment;

    public CategoriesRefreshCallback(
            ApplyNowCategoriesBinding binding,
            ApplyNowCategoriesFragment fragment
    ) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        binding.swipeRefresh.setRefreshing(fragment.getViewModel().refreshing.get());
    }
}
