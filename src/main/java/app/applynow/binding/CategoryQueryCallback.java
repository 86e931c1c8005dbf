/*
 * Shows the view model's current message through the fragment whenever the observed property
 * changes. The value comes from the view model, not the sender, and a null message produces no
 * call.
 */
package app.applynow.binding;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowCategoriesFragment;

public final class CategoryQueryCallback extends Observable.OnPropertyChangedCallback {

    public final ApplyNowCategoriesFragment fragment;

    public CategoryQueryCallback(
            ApplyNowCategoriesFragment fragment
    ) {
        this.fragment = fragment;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        String message = fragment.getViewModel().message.get();

        if (message != null) {
            fragment.showMessage(message);
        }
    }
}
