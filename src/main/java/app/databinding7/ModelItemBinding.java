/*
 * Abstract binding for an item layout with two nullable bindable variables, an email form state
 * item and its presenter model, each set through its own abstract setter. The caller chooses the
 * local field count, which is passed straight to ViewDataBinding.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.alert.EmailFormPresenter;

public abstract class ModelItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public ModelItemBinding(final Object bindingComponent, final View root,
      final int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @Bindable
  @Nullable
  public EmailFormPresenter.EmailFormState item;

  @Bindable
  @Nullable
  public EmailFormPresenter model;

  public abstract void setItem(@Nullable final EmailFormPresenter.EmailFormState item);

  public abstract void setModel(@Nullable final EmailFormPresenter model);
}
