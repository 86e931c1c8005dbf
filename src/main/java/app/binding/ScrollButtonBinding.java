package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ActivityFinishViewModel;

/**
 * Abstract binding that holds a bindable ActivityFinishViewModel; a subclass supplies setModel and
 * wires a button click to that model.
 */
public abstract class ScrollButtonBinding extends ViewDataBinding {
  // variables
  @Bindable
  public ActivityFinishViewModel model;
  public ScrollButtonBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
  public abstract void setModel(@Nullable ActivityFinishViewModel model);
}
