/*
 * Declares the views and bindable AccountDetailsViewModel for the managed fund account details
 * layout, plus a static inflate that creates the binding for that layout.
 */
package app.databinding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import seldetec.viewmodel.AccountDetailsViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class RecyclerBinding extends ViewDataBinding {
  public static final int layoutFlag = 0;

    @NonNull
  public final SGTextView titleView;
    @NonNull
  public final SGTextView detailView;
    @NonNull
  public final SGRecyclerView recyclerView;
    /**
     * Bindable Fields
     */
  @Bindable
  public AccountDetailsViewModel mViewModel;

    public RecyclerBinding(final Object bindingComponent, final View view,
            final SGTextView titleView,
    final SGTextView detailView,
    final SGRecyclerView recyclerView

    ) {
        // 9 is the number of observable slots the concrete binding may register with
        // updateRegistration.
        super(bindingComponent, view, 9);
    this.titleView = titleView;
    this.detailView = detailView;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable final AccountDetailsViewModel model);

    @Nullable
    public AccountDetailsViewModel getViewModel() {
        return mViewModel;
    }

  @NonNull
  public static RecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates retail_managed_fund_account_details_fragment with the default DataBindingComponent
    // and returns its binding; when attachToRoot is false, the root only supplies layout
    // parameters and the new view is not added to it.
    return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.seldeTec.R.layout.retail_managed_fund_account_details_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
