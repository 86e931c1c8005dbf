/*
 * Base binding for the placeholder screen that holds only a bindable view model. The subclass
 * supplies the slot count and the binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.payments.placeholder.logic.PlaceholderViewModel;

public abstract class PlaceholderBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @Bindable
  public PlaceholderViewModel viewModel;

  /**
   * PlaceholderBindingImpl passes 1 here.
   */
  public PlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable PlaceholderViewModel viewModel);
}
