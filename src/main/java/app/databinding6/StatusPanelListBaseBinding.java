/*
 * Abstract base for a layout that pairs an SGRecyclerView with a @Bindable
 * SettingsBottomSheetViewModel. It reserves two observable slots with ViewDataBinding and leaves
 * setViewModel to subclasses; StatusPanelListBinding uses those slots for a loading flag and a
 * cell list.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.balances.di.SettingsBottomSheetViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class StatusPanelListBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    @NonNull
    public final SGRecyclerView recyclerView;


    @Bindable
    public SettingsBottomSheetViewModel viewModel;

    public StatusPanelListBaseBinding(Object _bindingComponent, View _root, SGRecyclerView recyclerView) {
        super(_bindingComponent, _root, 2);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable SettingsBottomSheetViewModel viewModel);
}
