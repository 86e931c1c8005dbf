/*
 * Abstract binding for a layout whose root is a LinearLayout, with no observed fields; subclasses
 * implement clear.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBinding extends ViewDataBinding {
  // views
  @NonNull
  public final LinearLayout rootLayout;
  // variables
  public LinearLayoutBinding(Object bindingComponent, View root, LinearLayout rootLayout) {
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
  }
  public abstract void clear();
}
