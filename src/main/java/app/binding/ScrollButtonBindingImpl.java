/*
 * Wires the primary button in a ScrollView layout to an ActivityFinishViewModel, so that a click
 * pushes a value to the model's finish trigger. Nothing is observed: there are zero field slots
 * and onFieldChange always returns false. executeBindings only attaches the click listener on a
 * full pass.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.callback.BindingClickListener;
import app.viewmodel.ActivityFinishViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;

public final class ScrollButtonBindingImpl extends ScrollButtonBinding implements BindingClickListener.ClickHandler {
  // views
  @NonNull
  public final SGPrimaryButtonAction primaryButton;
  @Nullable
  public final View.OnClickListener clickListener;
  // variables
  public ScrollButtonBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    super(bindingComponent, root, 0);
    // Slot 0 is the root ScrollView and slot 1 the primary button.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
    ((ScrollView) bindings[0]).setTag(null);
    this.primaryButton = (SGPrimaryButtonAction) bindings[1];
    this.primaryButton.setTag(null);
    setRootTag(root);
    // Listeners
    clickListener = new BindingClickListener(this, 1);
    invalidateAll();
  }
  @Override
  public final void onClick(int index) {
    // The model is read at click time, so a model set after binding is used without reattaching;
    // with no model the click does nothing.
    ActivityFinishViewModel model = this.model;
    if (model != null) {
      // Emits null on finishTrigger; the button carries no data, so observers can act only on the
      // emission itself.
      model.getFinishTrigger().setValue(null);
    }
  }
  @Override
  public final void setModel(@Nullable ActivityFinishViewModel model) {
    this.model = model;
    synchronized (this) {
      // Bit 0x1 marks a new model, but executeBindings never checks it, because the click path
      // reads the model directly.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only the full-pass bit 0x2, set by invalidateAll in the constructor, attaches the listener.
    if ((dirtyFlags & 0x2L) != 0) {
      this.primaryButton.setOnClickListener(clickListener);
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
    // Id 6 matches the notifyPropertyChanged call in setModel.
    if (6 == variableId) {
      setModel((ActivityFinishViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
