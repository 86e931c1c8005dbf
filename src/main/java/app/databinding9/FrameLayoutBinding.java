/*
 * Abstract binding base for a layout whose one bound view is its FrameLayout root. A local field
 * count of zero means it observes no fields.
 */
package app.databinding9;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootFrame;

  public FrameLayoutBinding(Object _bindingComponent, View _root, FrameLayout rootFrame) {
    super(_bindingComponent, _root, 0);
    this.rootFrame = rootFrame;
  }
}
