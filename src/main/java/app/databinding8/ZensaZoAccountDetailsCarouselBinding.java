/*
 * Declares the base binding for a second account details layout with two carousel views. It keeps
 * those views, holds the bindable view model field that getViewModel returns and leaves
 * setViewModel to a subclass. The constructor asks the library for six observable slots. inflate
 * loads that layout through the library and returns the binding it creates for it.
 */
package app.databinding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountDetailsViewModelV2;

public abstract class ZensaZoAccountDetailsCarouselBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @Bindable
    public ZensaZoAccountDetailsViewModelV2 mViewModel;

    // views
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.cells.carousel.ui.SGCellCarouselDn firstCarousel;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.cells.carousel.ui.SGCellCarouselDn secondCarousel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ZensaZoAccountDetailsCarouselBinding(Object _bindingComponent, View _root,
                                                     nz.co.belretro.droidbanking.styleguide.cells.carousel.ui.SGCellCarouselDn firstCarousel, nz.co.belretro.droidbanking.styleguide.cells.carousel.ui.SGCellCarouselDn secondCarousel) {
        // Six local observable slots are reserved, so a subclass can register ids 0 to 5 through
        // updateRegistration. The two carousels are stored exactly as passed in.
        super(_bindingComponent, _root, 6);
        this.firstCarousel = firstCarousel;
        this.secondCarousel = secondCarousel;
    }

public abstract void setViewModel(@Nullable ZensaZoAccountDetailsViewModelV2 viewModel);

    @Nullable
    public ZensaZoAccountDetailsViewModelV2 getViewModel() {
        return mViewModel;
    }

    @androidx.annotation.NonNull
    public static ZensaZoAccountDetailsCarouselBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.zensazo_account_details_fragment_v2, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
