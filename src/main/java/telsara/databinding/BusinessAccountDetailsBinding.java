/*
 * Base binding class for an account-details layout that exposes one title text view and a bindable
 * BusinessAccountDetailsViewModel. A subclass implements setViewModel.
 */
package telsara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.accountdetails.ui.BusinessAccountDetailsViewModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class BusinessAccountDetailsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final SGTextView titleView;
    @Bindable
    public BusinessAccountDetailsViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public BusinessAccountDetailsBinding(Object bindingComponent, View root, SGTextView titleView) {
        // Reserves 7 observable slots, matching the subclass's updateRegistration ids 0 to 6.
        super(bindingComponent, root, 7);
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable BusinessAccountDetailsViewModel businessAccountDetailsViewModel);
}
