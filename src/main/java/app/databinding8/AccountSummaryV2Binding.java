/*
 * Declares the views and the bindable view model for the account summary layout; a concrete
 * subclass fills the fields and implements setViewModel.
 */
package app.databinding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountSummaryViewModelV2;
import nz.co.belretro.droidbanking.features.accounts.summary.v2.ui.AccountSummaryHeaderV2Dn;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionDn;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPagerDn;

public abstract class AccountSummaryV2Binding extends ViewDataBinding {
    @NonNull
  public final AccountSummaryHeaderV2Dn header;
    @NonNull
  public final SGTabbedViewPagerDn tabbedPager;
    @NonNull
  public final SGNotificationActionDn notificationAction;
    /**
     * Bindable Fields
     */
  @Bindable
  public ZensaZoAccountSummaryViewModelV2 mViewModel;

    public AccountSummaryV2Binding(final Object bindingComponent, final View view,
            final AccountSummaryHeaderV2Dn accountSummaryHeader,
    final SGTabbedViewPagerDn accountSummaryPager,
    final SGNotificationActionDn notificationAction

    ) {
        // 3 is the number of observable slots, matching the three visibility flags the
        // implementation registers in slots 0 to 2.
        super(bindingComponent, view, 3);
    this.header = accountSummaryHeader;
    this.tabbedPager = accountSummaryPager;
    this.notificationAction = notificationAction;
  }

  /**
   * Implementations store the model in mViewModel, which getViewModel returns, then mark it dirty
   * and request a rebind.
   */
  public abstract void setViewModel(@Nullable final ZensaZoAccountSummaryViewModelV2 model);

    @Nullable
    public ZensaZoAccountSummaryViewModelV2 getViewModel() {
        return mViewModel;
    }
}
