/*
 * Declares the binding type for the term_deposit_account layout. It exposes a bindable
 * TermDepositDetailsViewModel item that subclasses set through setItem, and a static inflate that
 * uses the default binding component.
 */
package app.databinding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.injection.core.TermDepositDetailsViewModel;

public abstract class StatementItemBinding extends ViewDataBinding {
  public static final int layoutId = 0;

  @Bindable
  public TermDepositDetailsViewModel item;

  public StatementItemBinding(Object _bindingComponent, View _root, int localFieldCount) {
    super(_bindingComponent, _root, localFieldCount);
  }

  /**
   * Implementations receive the item here, and it may be null.
   */
  public abstract void setItem(@Nullable TermDepositDetailsViewModel item);

  /** Inflates term_deposit_account, whose binding (TermDepositDetailsBinding) is this class. */
  @NonNull
  public static StatementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The explicit type argument fixes the generic return type of inflateInternal, so no cast is
    // written at this call.
    return ViewDataBinding.<StatementItemBinding>inflateInternal(inflater,
        nz.co.belretro.droidbanking.accountsDrameZa.R.layout.term_deposit_account, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
