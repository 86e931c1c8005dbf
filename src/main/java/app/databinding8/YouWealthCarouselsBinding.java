/*
 * Declares the binding for a screen with two carousels, holding both carousel views and the
 * bindable view model, while a subclass implements setViewModel.
 */
package app.databinding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.seldetec.youwealthv2.logic.YouWealthAccountDetailsViewModelV2;
import nz.co.belretro.droidbanking.styleguide.cells.carousel.ui.SGCellCarouselDn;

public abstract class YouWealthCarouselsBinding
extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @Bindable
    public YouWealthAccountDetailsViewModelV2 mViewModel;
    @NonNull
    public final SGCellCarouselDn carouselFirst;
    @NonNull
    public final SGCellCarouselDn carouselSecond;

    static {
        DEFAULT_VALUE = 0;
    }

    public YouWealthCarouselsBinding(Object bindingComponent, View view, SGCellCarouselDn carouselFirst, SGCellCarouselDn carouselSecond) {
        // The six observable slots match local ids 0 to 5, which
        // YouWealthCarouselsBindingImpl.onFieldChange handles.
        super(bindingComponent, view, 6);
        this.carouselFirst = carouselFirst;
        this.carouselSecond = carouselSecond;
    }

    public abstract void setViewModel(@Nullable YouWealthAccountDetailsViewModelV2 viewModel);

    @Nullable
    public YouWealthAccountDetailsViewModelV2 getViewModel() {
        return mViewModel;
    }
}
