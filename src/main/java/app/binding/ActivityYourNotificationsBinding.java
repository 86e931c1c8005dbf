/*
 * Holds the binding for the notifications feed screen: a bindable NotificationFeedViewModel and
 * the SGRecyclerView that shows its items. A subclass supplies the setter and drives rebinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.providers.NotificationFeedViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class ActivityYourNotificationsBinding extends ViewDataBinding {
  @Bindable
  public NotificationFeedViewModel mViewModel;

  @NonNull
  public final SGRecyclerView recyclerView;

  public ActivityYourNotificationsBinding(Object _bindingComponent, View _root, SGRecyclerView recyclerView) {
    // Reserves one observable slot, which the subclass uses as slot 0 to watch the view model's
    // item list.
    super(_bindingComponent, _root, 1);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable NotificationFeedViewModel viewModel);


  @Nullable
  public NotificationFeedViewModel getViewModel() {
    return mViewModel;
  }
}
