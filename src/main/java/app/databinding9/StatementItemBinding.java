package app.databinding9;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.injection.core.TermDepositDetailsViewModel;

/**
 * Abstract base exposing the item variable. Subclasses implement setItem and decide how the item
 * reaches the views.
 */
public abstract class StatementItemBinding extends ViewDataBinding {
  public static final int layoutId = 0;

  @Bindable
  public TermDepositDetailsViewModel item;

  public StatementItemBinding(Object _bindingComponent, View _root, int localFieldCount) {
    super(_bindingComponent, _root, localFieldCount);
  }

  public abstract void setItem(@Nullable TermDepositDetailsViewModel item);
}
