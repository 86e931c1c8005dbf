/*
 * Reacts to scroll position changes by posting an ApplyNowItemPressRunnable to the main thread,
 * delayed by the platform's short animation time in milliseconds. A null position posts nothing.
 * Each change creates its own Handler and runnable, and nothing cancels earlier posts, so quick
 * successive changes run every queued runnable.
 */
package app.applynow.binding;

import android.os.Handler;
import android.os.Looper;

import androidx.databinding.Observable;

import app.applynow.databinding.ApplyNowOffersBinding;
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowOffersActivity;

public final class OffersScrollCallback extends Observable.OnPropertyChangedCallback {

    public final ApplyNowOffersActivity activity;
    public final ApplyNowOffersBinding binding;

    public OffersScrollCallback(
            ApplyNowOffersActivity activity,
            ApplyNowOffersBinding binding
    ) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        Integer position = activity.getViewModel().scrollPosition.get();

        if (position != null) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    new ApplyNowItemPressRunnable(
                            binding,
                            position,
                            activity
                    ),
                    activity.getApplication().getResources().getInteger(android.R.integer.config_shortAnimTime)
            );
        }
    }
}
