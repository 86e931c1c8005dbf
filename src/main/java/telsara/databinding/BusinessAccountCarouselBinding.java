/*
 * Base binding class for a layout with two carousel cells and a bindable
 * BusinessAccountDetailsViewModelV2. It holds the two carousel views, leaves setViewModel to a
 * generated subclass, and offers an inflate factory that builds the binding through the default
 * binding component.
 */
package telsara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountDetailsViewModelV2;
import nz.co.belretro.droidbanking.styleguide.cells.carousel.ui.SGCellCarouselDn;

public abstract class BusinessAccountCarouselBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static initializer below instead of inline.
     */
    public static final int DEFAULT_VALUE;
    @NonNull
    public final SGCellCarouselDn firstCarousel;
    @NonNull
    public final SGCellCarouselDn secondCarousel;
    @Bindable
    public BusinessAccountDetailsViewModelV2 mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public BusinessAccountCarouselBinding(Object bindingComponent, View root, SGCellCarouselDn firstCarousel, SGCellCarouselDn secondCarousel) {
        // The third argument reserves 5 observable slots, which gives a subclass
        // updateRegistration ids 0 to 4.
        super(bindingComponent, root, 5);
        this.firstCarousel = firstCarousel;
        this.secondCarousel = secondCarousel;
    }

    public abstract void setViewModel(@Nullable BusinessAccountDetailsViewModelV2 businessAccountDetailsViewModelV2);

    @Nullable
    public BusinessAccountDetailsViewModelV2 getViewModel() {
        // Returns the field as it is, which stays null until something assigns a view model.
        return mViewModel;
    }

    @NonNull
    public static BusinessAccountCarouselBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the named layout and returns the binding created for it. The
        // view is attached to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.telsaRa.R.layout.business_account_details_fragment_v2, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
