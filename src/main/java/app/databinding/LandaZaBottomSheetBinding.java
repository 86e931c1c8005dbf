/*
 * Base binding for a bottom sheet that holds a recycler view and a status panel as non-null
 * fields, plus a bindable view model that the concrete subclass watches. It comes from the static
 * inflate factory or from the library when that layout is bound. Setting the view model then
 * starts a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.payments.landaza.logic.LandaZaBottomSheetViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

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
        // Two observable slots are reserved: the subclass registers the loading flag in slot 0 and
        // the item list in slot 1.
        super(_bindingComponent, _root, 2);
        this.recyclerView = recyclerView;
        this.statusPanel = statusPanel;
    }

    public abstract void setViewModel(@Nullable LandaZaBottomSheetViewModel viewModel);

    @androidx.annotation.NonNull
    public static LandaZaBottomSheetBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the frequency_picker_bottom_sheet_fragment layout with the library's default
        // binding component.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.frequency_picker_bottom_sheet_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
