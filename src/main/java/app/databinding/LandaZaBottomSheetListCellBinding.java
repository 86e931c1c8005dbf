/*
 * Base binding for one bottom-sheet list cell, with a title text and an icon as non-null fields
 * plus a bindable cell view model that the concrete subclass applies.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.payments.landaza.logic.LandaZaBottomSheetListCellViewModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class LandaZaBottomSheetListCellBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final ImageView icon;
    @Bindable
    public LandaZaBottomSheetListCellViewModel viewModel;

    /**
     * The parameters come in a different order from the superclass call: the root first, then the
     * icon, the binding component and the title.
     */
    public LandaZaBottomSheetListCellBinding(View _root, ImageView icon, Object _bindingComponent,
                                                     SGTextView titleText) {
        // Two observable slots: the subclass uses 0 for the selected flag and 1 for the subtitle.
        super(_bindingComponent, _root, 2);
        this.titleText = titleText;
        this.icon = icon;
    }

    public abstract void setViewModel(@Nullable LandaZaBottomSheetListCellViewModel viewModel);

    @androidx.annotation.NonNull
    public static LandaZaBottomSheetListCellBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the frequency_picker_bottom_sheet_list_cell layout with the default binding
        // component.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.frequency_picker_bottom_sheet_list_cell, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
