/*
 * Declares the offers screen's title, list, refresh layout and status message views and a bindable
 * view model slot, with the bind logic left to a concrete subclass.
 */
package app.applynow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowOffersViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.widgets.BNZSwipeRefreshLayout;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

public abstract class ApplyNowOffersBinding extends ViewDataBinding {

  @NonNull
  public final SGTextView titleText;

  @NonNull
  public final SGRecyclerView offersList;

  @NonNull
  public final BNZSwipeRefreshLayout refreshLayout;

  @NonNull
  public final StatusMessageView statusMessage;

  @Bindable
  public ApplyNowOffersViewModel viewModel;

  // six observed fields of the view model
  public ApplyNowOffersBinding(Object _bindingComponent, View _root,
      SGTextView titleText, SGRecyclerView offersList, BNZSwipeRefreshLayout refreshLayout,
      StatusMessageView statusMessage) {
    // The 6 is the number of local observable slots; the subclass registers the view model's
    // fields into slots 0 to 5.
    super(_bindingComponent, _root, 6);

    this.titleText = titleText;
    this.offersList = offersList;
    this.refreshLayout = refreshLayout;
    this.statusMessage = statusMessage;

  }

  /**
   * Implementations store the view model, set its dirty bit, notify listeners and request a
   * rebind.
   */
  public abstract void setViewModel(@Nullable ApplyNowOffersViewModel viewModel);
}
