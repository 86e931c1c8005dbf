/*
 * Binding for a layout whose single mapped view, slot 0, is a TextView. It binds no variables, so
 * its dirty flag only records that one empty pass is still due. Building it from a root view maps
 * the slot, delegates to the three-argument constructor, clears binding tags and then invalidates.
 */
package app.databinding5;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

public final class SimpleTextBinding extends TextBinding  {

  /**
   * Starts at 0, and only the mapBindings path calls invalidateAll. A binding made with the public
   * three-argument constructor reports no pending bindings until invalidateAll is called.
   */
  public long dirtyFlags;

  public SimpleTextBinding(Object bindingComponent, View root,
      TextView textView0) {
    super(bindingComponent, root, textView0
    );
  }
  public SimpleTextBinding(View root, DataBindingComponent bindingComponent) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  // The views of sg_cell_progress_stepper_footer_dot, by slot; the binding tags on them are cleared.
  private SimpleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (TextView) bindings[0]);
      for (Object mapped : bindings) {
          // Non-View slots fail the instanceof test, and a null tag becomes the string "null", so
          // only views tagged with the binding_ prefix are cleared.
          if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
              ((View) mapped).setTag(null);
          }
      }
      setRootTag(root);
      invalidateAll();
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }
}
