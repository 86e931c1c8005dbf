/*
 * Declares the binding type for the change_maturity_reinvest_confirmation layout and provides a
 * static inflate that builds it through the data binding library.
 */
package app.databinding9;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.termdeposit.ReinvestConfirmationViewModel;

/**
 * Abstract base exposing a ReinvestConfirmationViewModel variable; the subclass implements
 * setViewModel and binds it to views.
 */
public abstract class ScreenBinding extends ViewDataBinding {
  public static final int layoutId = 0;

  @Bindable
  public ReinvestConfirmationViewModel viewModel;

  public ScreenBinding(Object _bindingComponent, View _root, int localFieldCount) {
    super(_bindingComponent, _root, localFieldCount);
  }

  public abstract void setViewModel(@Nullable ReinvestConfirmationViewModel viewModel);

    /**
     * Inflates with the default DataBindingComponent. When attachToRoot is true and root is
     * non-null, the inflated layout is added to root.
     */
    @androidx.annotation.NonNull
    public static ScreenBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.change_maturity_reinvest_confirmation, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
