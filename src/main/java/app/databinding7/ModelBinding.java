/*
 * Binds a DeviceIntentViewModel to a layout that exposes no view fields, so the only state is the
 * bindable viewModel. Unlike the other binding bases here, the caller picks the observable-slot
 * count through the constructor. inflate returns the concrete subclass that the data binding
 * library chooses for the inflated layout.
 */
package app.databinding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.addresslookup.DeviceIntentViewModel;
import nz.co.belretro.droidbanking.R;

public abstract class ModelBinding extends ViewDataBinding {
  public static final int layoutId = 0;

  @Bindable
  public DeviceIntentViewModel viewModel;

  public ModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount passes straight to ViewDataBinding, which sizes its observable listener
    // slots from it.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable DeviceIntentViewModel viewModel);

  /** Inflates fragment_insurance_address, the layout DataBinderMapperImpl binds with ContactDialBinding. */
  @NonNull
  public static ModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_insurance_address, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
