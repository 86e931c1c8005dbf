/*
 * Declares the bound recycler view and the LoanNotificationSettingsViewModel variable for a
 * settings list screen, with one observable slot for its items. A concrete subclass implements
 * setViewModel to keep the model in mViewModel and request a rebind; getViewModel returns the
 * stored value, which may be null.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import di.app.LoanNotificationSettingsViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class SettingsListBinding extends ViewDataBinding {


    public SettingsListBinding(Object _bindingComponent, View _root
        , SGRecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public final SGRecyclerView recyclerView;


    public abstract void setViewModel(@Nullable LoanNotificationSettingsViewModel viewModel);



    @Bindable
    public LoanNotificationSettingsViewModel mViewModel;


    @Nullable
    public LoanNotificationSettingsViewModel getViewModel() {
        return mViewModel;
    }
}
