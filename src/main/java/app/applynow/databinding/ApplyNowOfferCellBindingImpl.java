/*
 * Pushes a cell model's hasDraft, title and subtitle observables into the badge container's
 * visibility and the two text views. One dirtyFlags bitmask records what must be redone. setModel,
 * invalidateAll and the per-field change callbacks set bits and request a rebind. executeBindings
 * later takes and clears the mask under the lock, re-reads only the observables whose bits are
 * set, and writes only the matching views.
 */
package app.applynow.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowOfferCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class ApplyNowOfferCellBindingImpl extends ApplyNowOfferCellBinding {

  // views
  @NonNull
  public final LinearLayout badgeContainer;
  /**
   * Bits: 0x1 hasDraft, 0x2 title, 0x4 subtitle, 0x8 new model, 0x10 full refresh. The field
   * starts with every bit set, but the constructor's invalidateAll overwrites it with 0x10.
   */
  public long dirtyFlags = -1;

  public ApplyNowOfferCellBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(
        bindingComponent,
        root,
        4,
        null,
        null));
  }

  private ApplyNowOfferCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // mapBindings returns 4 views: slot 0 is the container, 2 the subtitle, 1 the title and 3 the
    // badge container; their tags are cleared once the views are captured.
    super(bindingComponent, root,
        (LinearLayout) bindings[0],
        (SGTextView) bindings[2],
        (SGTextView) bindings[1]);
    container.setTag(null);
    subtitleText.setTag(null);
    titleText.setTag(null);
    badgeContainer = (LinearLayout) bindings[3];
    badgeContainer.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setModel(@Nullable ApplyNowOfferCellModel model) {
    this.model = model;
    synchronized (this) {
      // 0x8 sits in every field mask (0x19, 0x1a, 0x1c), so a new model, even null, makes the next
      // pass re-read all three observables.
      dirtyFlags |= 0x8L;
    }
    // 4 is the variable id of the model
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking a copy and zeroing it under the lock means a change that lands during this pass
      // sets fresh bits for a later pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    boolean modelHasDraft = false;
    java.lang.String modelTitle = null;
    java.lang.String modelSubtitle = null;
    nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowOfferCellModel model = this.model;

    if ((dirtyFlags & 0x1fL) != 0) {
      // read androidx.databinding.ObservableBoolean model.hasDraft
      androidx.databinding.ObservableBoolean modelHasDraft1 = null;
      // read androidx.databinding.ObservableField<java.lang.String> model.title
      androidx.databinding.ObservableField<java.lang.String> modelTitle1 = null;
      // read androidx.databinding.ObservableField<java.lang.String> model.subtitle
      androidx.databinding.ObservableField<java.lang.String> modelSubtitle1 = null;
      // Example: only the title changed, so dirtyFlags is 0x2; 0x2 & 0x19 is 0 and hasDraft is
      // skipped, while 0x2 & 0x1a is non-zero and the title is re-read.
      if ((dirtyFlags & 0x19L) != 0) {
        // read androidx.databinding.ObservableBoolean model.hasDraft
        modelHasDraft1 = (model) != null ? model.getHasDraft() : null;
        // Registering slot 0 listens to the current hasDraft observable and drops the previous
        // one, so later callbacks with index 0 mean hasDraft; a null model or observable leaves
        // modelHasDraft false.
        updateRegistration(0, modelHasDraft1);
        if ((modelHasDraft1) != null) {
          modelHasDraft = (modelHasDraft1).get();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        // read androidx.databinding.ObservableField<java.lang.String> model.title
        modelTitle1 = (model) != null ? model.getTitle() : null;
        updateRegistration(1, modelTitle1);
        modelTitle = modelTitle1 != null ? modelTitle1.get() : null;
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        // read androidx.databinding.ObservableField<java.lang.String> model.subtitle
        modelSubtitle1 = (model) != null ? model.getSubtitle() : null;
        updateRegistration(2, modelSubtitle1);
        modelSubtitle = modelSubtitle1 != null ? modelSubtitle1.get() : null;
      }
    }
    if ((dirtyFlags & 0x10L) != 0) {
      this.container.setTag(null);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, modelSubtitle);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitle);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      app.binding2.ViewBindingAdapters.bindVisibility(this.badgeContainer, modelHasDraft);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
    // index is the slot passed to updateRegistration; an unknown index reports no change.
    switch (index) {
      case 0:
        return onChangeModelHasDraft((androidx.databinding.ObservableBoolean) localFieldObject, fieldId);
      case 1:
        return onChangeModelTitle((androidx.databinding.ObservableField<java.lang.String>) localFieldObject, fieldId);
      case 2:
        return onChangeModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) localFieldObject, fieldId);
    }
    return false;
  }
  private boolean onChangeModelHasDraft(androidx.databinding.ObservableBoolean modelHasDraft, int fieldId) {
    // Returning true after setting the bit tells the base class to schedule a rebind; other field
    // ids are ignored.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelTitle(androidx.databinding.ObservableField<java.lang.String> modelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelSubtitle(androidx.databinding.ObservableField<java.lang.String> modelSubtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id but 4 returns false without touching the model.
    if (4 == variableId) {
      setModel((nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowOfferCellModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
