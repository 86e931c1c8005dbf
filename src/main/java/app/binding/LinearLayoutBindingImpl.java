package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.viewmodel.FeedViewModel;

public final class LinearLayoutBindingImpl extends LinearLayoutBinding  {
  // variables
  public LinearLayoutBindingImpl(Object bindingComponent, View root, LinearLayout rootLayout) {
    super(bindingComponent, root, rootLayout);
  }
  @Override
  public final void clear() {
  }
  /**
   * There are no bound expressions, so a pass only clears the pending flag.
   */
  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x2 only makes hasPendingBindings report true until the next pass.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 6 is reported as handled but the value is only cast. An object of the wrong type throws
    // ClassCastException.
    if (6 == variableId) {
      FeedViewModel model = (FeedViewModel) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  // dirty flag
  public  long mDirtyFlags;
}
