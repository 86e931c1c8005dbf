/*
 * Binds a section line-break cell whose only view is the root FrameLayout, feeding the model's
 * observable visibility value to the top and bottom margin adapters. setModel, a change of that
 * ObservableInt and invalidateAll each set one bit. executeBindings reruns the whole read,
 * register and apply path whenever any of these bits is set.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakModel;

public final class SgCellSectionLineBreakDnBindingImpl extends SgCellSectionLineBreakDnBinding  {

  /**
   * 0x1 means the visibility observable changed, 0x2 a new model and 0x4 a full invalidation; the
   * constructor's invalidateAll replaces the all-ones start value with 0x4.
   */
  public long dirtyFlags = 0xffffffffffffffffL;
  @NonNull
  public final FrameLayout lineBreakView;

  public SgCellSectionLineBreakDnBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    super(bindingComponent, root, 1
    );
    // One slot, no includes and no id map: slot 0 is the root FrameLayout, whose tag is cleared
    // below.
    Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
    FrameLayout frameLayout1 = (FrameLayout) bindings[0];
    this.lineBreakView = frameLayout1;
    this.lineBreakView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setModel(
      @Nullable SGCellSectionLineBreakModel Model) {
    this.model = Model;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakModel Model = this.model;
    // Stays 0 when the model or its visibility is null, so both margin adapters then receive 0.
    int modelVisibilityGet0 = 0;

    if ((dirtyFlags & 0x7L) != 0) {



            // read model.visibility
            androidx.databinding.ObservableInt modelVisibility = null;
            if (Model != null) {
              modelVisibility = Model.visibility;
            }
            // Re-registering local field 0 on every pass moves the observer to the current model's
            // visibility, so a replaced model stops driving this view.
            updateRegistration(0, modelVisibility);


            // read model.visibility.get()
            if (modelVisibility != null) {
              modelVisibilityGet0 = modelVisibility.get();
            }
    }
    // The mask 0x7 matches all three bits, so any dirty state rebinds both margins together.
    if ((dirtyFlags & 0x7L) != 0) {

      ViewBindingAdapters.bindLayoutMarginTop(modelVisibilityGet0, this.lineBreakView);
      ViewBindingAdapters.bindLayoutMarginBottom(modelVisibilityGet0, this.lineBreakView);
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
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModelVisibility((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelVisibility(androidx.databinding.ObservableInt ModelVisibility,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      switch (variableId) {
        case 4 :
          setModel((SGCellSectionLineBreakModel) variable);
          break;
        default:
          variableSet = false;
          break;
    }
    return variableSet;
  }
}
