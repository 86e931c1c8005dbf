/*
 * Binding for a root LinearLayout that contains a dot image and a message text. It finds the views
 * once, hands them to ImageTextBinding and keeps no bindable state. Its dirty flag only records
 * whether a first, empty binding pass is still due.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class MessageDotBinding extends ImageTextBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The slot numbers fix where mapBindings puts each view: slot 0 is the root, 1 the dot and 2
    // the message text; the 3 passed below is the slot count.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dot, 1);
    sViewsWithIds.put(R.id.messageText, 2);
  }
  public long dirtyFlags = 0xffffffffffffffffL;

  public MessageDotBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private MessageDotBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(root, (ImageView) bindings[1],
      bindingComponent,
        (SGTextView) bindings[2]

    );
    LinearLayout linearLayout0 = (LinearLayout) bindings[0];
    linearLayout0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones start value with 0x1, so hasPendingBindings stays true until
    // executeBindings has run once and reset the flag to zero.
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
