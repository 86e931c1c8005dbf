/*
 * Declares the abstract binding type for a layout driven by a NorleLorViewModel. The public
 * viewModel field holds the current model, and each subclass must implement setViewModel to store
 * it and schedule a rebind.
 */
package app.databinding9;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.termdeposit.NorleLorViewModel;

public abstract class CellBinding extends ViewDataBinding {
  public static final int layoutId = 0;

  @Bindable
  public NorleLorViewModel viewModel;

  public CellBinding(Object _bindingComponent, View _root, int localFieldCount) {
    super(_bindingComponent, _root, localFieldCount);
  }

  public abstract void setViewModel(@Nullable NorleLorViewModel viewModel);
}
