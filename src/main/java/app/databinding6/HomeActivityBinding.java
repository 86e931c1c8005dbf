/*
 * Binds the home screen, which nests a StatusTextBinding for its status area beside a recycler
 * list. It also exposes a bindable ActivityHomeViewModel whose setter subclasses implement.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.activity.home.logic.ActivityHomeViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class HomeActivityBinding extends ViewDataBinding {

    /**
     * This is a nested binding. The status views and bindable values are reached through
     * StatusTextBinding, not through fields here.
     */
    @NonNull
    public final StatusTextBinding statusBinding;
    @NonNull
    public final SGRecyclerView recycler;
    @Bindable
    public ActivityHomeViewModel viewModel;
    public static final int DEFAULT_INDEX = 0;


    public HomeActivityBinding(Object bindingComponent, View root, StatusTextBinding statusBinding, SGRecyclerView recycler) {
        // Reserves eight observable-field slots with ViewDataBinding for subclass registrations.
        super(bindingComponent, root, 8);
        this.statusBinding = statusBinding;
        this.recycler = recycler;

    }

    public abstract void setViewModel(@Nullable ActivityHomeViewModel viewModel);
}
