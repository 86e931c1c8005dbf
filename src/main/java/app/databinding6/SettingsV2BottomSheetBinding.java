/*
 * Abstract base for a settings bottom sheet layout with an SGRecyclerView and a @Bindable
 * SettingsBottomSheetV2ViewModel. It reserves two observable slots with ViewDataBinding and leaves
 * setViewModel to subclasses; SettingsV2BottomSheetBindingImpl fills both slots, with a loading
 * flag and a cell list.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.balances.di.SettingsBottomSheetV2ViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class SettingsV2BottomSheetBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    @NonNull
    public final SGRecyclerView recyclerView;

    @Bindable
    public SettingsBottomSheetV2ViewModel viewModel;

    public SettingsV2BottomSheetBinding(Object _bindingComponent, View _root, SGRecyclerView recyclerView) {
        super(_bindingComponent, _root, 2);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable SettingsBottomSheetV2ViewModel viewModel);
}
