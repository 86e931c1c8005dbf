/*
 * Declares the binding for an account summary screen. It holds the header, the status message and
 * the tabbed pager views together with the bindable view model, and a subclass supplies
 * setViewModel.
 */
package app.databinding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.seldetec.youwealthv2.logic.YouWealthAccountSummaryViewModelV2;
import nz.co.belretro.droidbanking.features.accounts.summary.v2.ui.AccountSummaryHeaderV2Dn;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPagerDn;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

public abstract class YouWealthAccountSummaryActivityV2Binding extends ViewDataBinding {
    @NonNull
    public final AccountSummaryHeaderV2Dn summaryHeader;

    @NonNull
    public final StatusMessageView statusMessage;

    @NonNull
    public final SGTabbedViewPagerDn tabPager;

    /**
     * Read back through getViewModel and assigned only by the subclass's setViewModel.
     */
    @Bindable
    public YouWealthAccountSummaryViewModelV2 mViewModel;

    public YouWealthAccountSummaryActivityV2Binding(Object bindingComponent, View view, AccountSummaryHeaderV2Dn summaryHeader, StatusMessageView statusMessage, SGTabbedViewPagerDn tabPager) {
        // The 2 is the number of observable slots a subclass may register listeners for.
        super(bindingComponent, view, 2);
        this.summaryHeader = summaryHeader;
        this.statusMessage = statusMessage;
        this.tabPager = tabPager;
    }

    public abstract void setViewModel(@Nullable YouWealthAccountSummaryViewModelV2 viewModel);

    @Nullable
    public YouWealthAccountSummaryViewModelV2 getViewModel() {
        return mViewModel;
    }
}
