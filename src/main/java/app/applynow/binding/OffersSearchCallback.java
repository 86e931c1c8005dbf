/*
 * Shows the activity view model's current message whenever the observed property changes. The
 * value is read from the view model, not the sender, and a null message triggers no call.
 */
package app.applynow.binding;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowOffersActivity;

public final class OffersSearchCallback extends Observable.OnPropertyChangedCallback {

    public final ApplyNowOffersActivity activity;

    public OffersSearchCallback(
            ApplyNowOffersActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        String message = activity.getViewModel().message.get();

        if (message != null) {
            activity.showMessage(message);
        }
    }
}
