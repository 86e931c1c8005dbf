/*
 * Binding for the activity_atomic_feed layout that maps only its root LinearLayout and binds no
 * values, so executeBindings just clears the pending flags.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.viewmodel.FeedViewModel;

public final class LinearLayoutBindingImpl extends LinearLayoutBinding  {
  // variables
  public LinearLayoutBindingImpl(Object bindingComponent, View root, LinearLayout rootLayout) {
    super(bindingComponent, root, rootLayout);
  }
  public LinearLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
      // Maps a single slot, the root, and hands the array to the private constructor, which clears
      // its tags.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  // The views of activity_atomic_feed, by slot; the binding tags on them are cleared.
  private LinearLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (LinearLayout) bindings[0]);
      for (Object mapped : bindings) {
          // String.valueOf turns a null tag into "null", so untagged views are skipped without a
          // null check.
          if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
              ((View) mapped).setTag(null);
          }
      }
      setRootTag(root);
      // Sets bit 0x2, so hasPendingBindings reports true until the first executeBindings clears
      // it.
      invalidateAll();
  }
  @Override
  public final void clear() {
  }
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
    // Returns true only for id 6; a non-null value of another type throws ClassCastException here.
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
