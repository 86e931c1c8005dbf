package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.payments.landaza.logic.LandaZaBottomSheetViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

/**
 * Binding for the frequency picker bottom sheet. It exposes the list, the status panel and the
 * bindable view model.
 */
public abstract class LandaZaBottomSheetBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    @NonNull
    public final SGRecyclerView recyclerView;
    @NonNull
    public final SGStatusPanel statusPanel;
    @Bindable
    public LandaZaBottomSheetViewModel viewModel;

    public LandaZaBottomSheetBinding(Object _bindingComponent, View _root, SGRecyclerView recyclerView,
                                             SGStatusPanel statusPanel) {
        // The 2 is the number of observables the subclass listens to: the list state's loading
        // flag and its items.
        super(_bindingComponent, _root, 2);
        this.recyclerView = recyclerView;
        this.statusPanel = statusPanel;
    }

    public abstract void setViewModel(@Nullable LandaZaBottomSheetViewModel viewModel);
}
