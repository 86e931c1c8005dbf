/*
 * Declares an abstract data-binding base holding three non-null views, a header, a tabbed view
 * pager and a carousel. It also holds a bindable view model field that a concrete subclass assigns
 * through setViewModel.
 */
package telsara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountSummaryViewModelV2;
import nz.co.belretro.droidbanking.features.accounts.summary.v2.ui.AccountSummaryHeaderV2Dn;
import nz.co.belretro.droidbanking.styleguide.cells.carousel.ui.SGCellCarouselDn;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPagerDn;

public abstract class BusinessAccountSummaryV2Binding extends ViewDataBinding {
    @NonNull
    public final AccountSummaryHeaderV2Dn header;

    @NonNull
    public final SGTabbedViewPagerDn tabPager;

    @NonNull
    public final SGCellCarouselDn carousel;

    @Bindable
    public BusinessAccountSummaryViewModelV2 mViewModel;

    public BusinessAccountSummaryV2Binding(Object _bindingComponent, View _root,
                                           AccountSummaryHeaderV2Dn header, SGTabbedViewPagerDn tabPager, SGCellCarouselDn carousel) {
        // 6 is the number of observable slots the base class allocates for the subclass's
        // registrations.
        super(_bindingComponent, _root, 6);
        this.header = header;
        this.tabPager = tabPager;
        this.carousel = carousel;
    }

    public abstract void setViewModel(@Nullable BusinessAccountSummaryViewModelV2 viewModel);

    @Nullable
    public BusinessAccountSummaryViewModelV2 getViewModel() {
        // Returns mViewModel as it stands, which is null until something assigns it.
        return mViewModel;
    }
}
