/*
 * Declares the binding for the navigation menu layout, exposing its recycler view and a bindable
 * menu view model whose setter subclasses implement.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.FenleToNavMenuViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class NavMenuBinding extends ViewDataBinding {

    public static final int NONE;
    // variables
    @Bindable
    public FenleToNavMenuViewModel mNavMenuLogic;
    // views
    @NonNull
    public final SGRecyclerView navRecycler;

    static {
        NONE = 0;
    }

    public NavMenuBinding(Object bindingComponent, View root
        , SGRecyclerView navRecycler
        ) {
        // Reserves one local field slot, so the concrete subclass may register one observable from
        // the menu view model and be told when it changes.
        super(bindingComponent, root, 1);
        this.navRecycler = navRecycler;
    }

    public abstract void setNavMenuLogic(@Nullable FenleToNavMenuViewModel NavMenuLogic);

}
