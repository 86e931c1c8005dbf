/*
 * Binds a line-break model's visibility value to the top and bottom margins of a single
 * FrameLayout. Bit 0 marks a change in the model's visibility field, bit 1 a new model and bit 2 a
 * full refresh. executeBindings takes and clears the bits and re-applies both margins when any of
 * them is set.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakModel;

public final class SgCellSectionLineBreakBindingImpl extends SectionLineBreakBinding {
  public long mDirtyFlags = -1L;
  @NonNull
  public final FrameLayout mboundView0;

  public SgCellSectionLineBreakBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The 1 tells the base class that this binding watches one observable slot.
    super(bindingComponent, root, 1
        );
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
    // Index 0 is the root FrameLayout itself, the only mapped view.
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setModel(@Nullable SGCellSectionLineBreakModel Model) {
    this.model = Model;
    synchronized(this) {
      // Bit 0x2 forces the visibility field to be re-read from the new model and re-registered.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int modelVisibility = 0;
    ObservableInt modelVisibilityGet = null;
    SGCellSectionLineBreakModel model = this.model;

    // All three bits fall in mask 0x7, so any change re-reads the field and re-applies both
    // margins. A null model or null field passes 0 to both adapters.
    if ((dirtyFlags & 0x7L) != 0) {
        modelVisibilityGet = model != null ? model.visibility : null;
        // Registers the field under slot 0, replacing the listener on any field from a previous
        // model.
        updateRegistration(0, modelVisibilityGet);
        if (modelVisibilityGet != null) {
          modelVisibility = modelVisibilityGet.get();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        ViewBindingAdapters.bindLayoutMarginTop(modelVisibility, this.mboundView0);
        ViewBindingAdapters.bindLayoutMarginBottom(modelVisibility, this.mboundView0);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Replaces the bits with the full-refresh bit, which mask 0x7 contains.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (4 == variableId) {
                setModel((SGCellSectionLineBreakModel) variable);
      }
      else  {
        variableSet = false;
      }

    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeModelVisibility((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelVisibility(ObservableInt ModelVisibility, int fieldId) {
    // Only a whole-value change (field id 0) marks bit 0x1 and asks for a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
        return false;
  }
}
