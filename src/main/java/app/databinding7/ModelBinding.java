package app.databinding7;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.addresslookup.DeviceIntentViewModel;

public abstract class ModelBinding extends ViewDataBinding {
  public static final int layoutId = 0;

  @Bindable
  public DeviceIntentViewModel viewModel;

  /**
   * The slot count comes from the subclass, because this base declares no views of its own.
   */
  public ModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable DeviceIntentViewModel viewModel);
}
