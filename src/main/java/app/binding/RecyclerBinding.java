/*
 * Abstract binding for account_display_bottom_sheet_fragment, whose root view is an
 * SGRecyclerView. It exposes a bindable ListViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.factory.ListViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
  public final static int DEFAULT_VARIANT = 0;
  // views
  @NonNull
  public final SGRecyclerView recyclerView;
  // variables
  @Bindable
  public ListViewModel model;
  public RecyclerBinding(Object bindingComponent, View root, SGRecyclerView recyclerView) {
    // One field slot is reserved, which the subclass uses for the observed item list.
    super(bindingComponent, root, 1);
    this.recyclerView = recyclerView;
  }
  public abstract void setModel(@Nullable ListViewModel model);

  @Nullable
  public ListViewModel getModel() {
    return model;
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default binding component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from account_display_bottom_sheet_fragment; the general binding result is
    // cast to this type.
    return (RecyclerBinding) bind(component, view, nz.co.belretro.droidbanking.notifications.R.layout.account_display_bottom_sheet_fragment);
  }
}
