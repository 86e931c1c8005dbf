/*
 * Binds an SGCellSectionHeaderModel to a LinearLayout root and three text views found by tag. Each
 * of sixteen observables on the model is registered under a local id from 0 to 15. A change to one
 * sets the matching bit, from 0x1 to 0x8000, in dirtyFlags through onFieldChange; setModel sets
 * 0x10000 and invalidateAll sets 0x20000. executeBindings snapshots and clears the flags, then
 * re-reads only the observables whose own bit, the model bit or the full-invalidation bit is set,
 * re-registers them and writes the values to the views. The value text's click listener forwards
 * to the model's listener, read at click time.
 */
package app.databinding5;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.callback.BindingClickListener;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class SectionHeaderCellBindingImpl extends SectionHeaderBinding implements BindingClickListener.Listener {
  /**
   * Created once with source id 1 and this binding as its target. It is attached to valueText only
   * when executeBindings sees the full-invalidation bit 0x20000, since onClick looks up the model
   * itself.
   */
  @Nullable
  public final BindingClickListener mClickListener;
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Bits 0x1 to 0x8000 mark single observables, 0x10000 a new model and 0x20000 a full
   * invalidation. The initial -1 sets them all until the constructor's invalidateAll replaces it
   * with 0x20000.
   */
  public long dirtyFlags = -1L;

  public SectionHeaderCellBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // No id map is given, so the four slots are filled from the views' binding tags: 0 is the
    // root, and 1 to 3 are the title, detail and value texts.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, null));
  }

  // Binds the views collected by mapBindings
  private SectionHeaderCellBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (SGTextView) bindings[1], (SGTextView) bindings[2], (SGTextView) bindings[3]);
    rootLayout = (LinearLayout) bindings[0];
    // The tags mapBindings read are cleared so they do not stay on the views after binding.
    rootLayout.setTag(null);
    titleText.setTag(null);
    detailText.setTag(null);
    valueText.setTag(null);
    setRootTag(root);
    mClickListener = new BindingClickListener(this, 1);
    // Requests the first pass; the listener must already exist because that pass attaches it.
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id passed to updateRegistration in executeBindings; returning true tells
    // the base class to schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeModelTitleBold((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeModelIconResource((ObservableInt) object, fieldId);
      case 2 :
        return onChangeModelIconIndex((ObservableInt) object, fieldId);
      case 3 :
        return onChangeModelPaddingTop((ObservableInt) object, fieldId);
      case 4 :
        return onChangeModelValueVisible((ObservableBoolean) object, fieldId);
      case 5 :
        return onChangeModelSubtitleVisible((ObservableBoolean) object, fieldId);
      case 6 :
        return onChangeModelValue((ObservableField<String>) object, fieldId);
      case 7 :
        return onChangeModelTitleColor((ObservableInt) object, fieldId);
      case 8 :
        return onChangeModelTitleSize((ObservableInt) object, fieldId);
      case 9 :
        return onChangeModelSubtitle((ObservableField<String>) object, fieldId);
      case 10 :
        return onChangeModelGravity((ObservableInt) object, fieldId);
      case 11 :
        return onChangeModelValueSize((ObservableInt) object, fieldId);
      case 12 :
        return onChangeModelTitle((ObservableField<String>) object, fieldId);
      case 13 :
        return onChangeModelPaddingStart((ObservableInt) object, fieldId);
      case 14 :
        return onChangeModelTitleColorIndex((ObservableInt) object, fieldId);
      case 15 :
        return onChangeModelPaddingEnd((ObservableInt) object, fieldId);
    }
    // An id outside 0 to 15 belongs to no registration here and causes no rebind.
    return false;
  }
  private boolean onChangeModelTitleBold(ObservableBoolean ModelTitleBold, int fieldId) {
    // fieldId 0 is the id an observable reports when its whole value changes; any other id is
    // ignored and returns false. Each handler below repeats this with its own bit. For example, a
    // set on model.title reaches onChangeModelTitle with local id 12 and sets 0x1000.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelIconResource(ObservableInt ModelIconResource, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelIconIndex(ObservableInt ModelIconIndex, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelPaddingTop(ObservableInt ModelPaddingTop, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelValueVisible(ObservableBoolean ModelValueVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelSubtitleVisible(ObservableBoolean ModelSubtitleVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelValue(ObservableField<String> ModelValue, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelTitleColor(ObservableInt ModelTitleColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelTitleSize(ObservableInt ModelTitleSize, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelSubtitle(ObservableField<String> ModelSubtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelGravity(ObservableInt ModelGravity, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelValueSize(ObservableInt ModelValueSize, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelTitle(ObservableField<String> ModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelPaddingStart(ObservableInt ModelPaddingStart, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelTitleColorIndex(ObservableInt ModelTitleColorIndex, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelPaddingEnd(ObservableInt ModelPaddingEnd, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags in one locked step. A change that arrives while views are
      // being written then sets a fresh bit and schedules another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean modelTitleBoldGet = false;
    int modelIconResourceGet = 0;
    int modelIconIndexGet = 0;
    int modelPaddingTopGet = 0;
    boolean modelValueVisibleGet = false;
    boolean modelSubtitleVisibleGet = false;
    java.lang.String modelValueGet = null;
    int modelTitleColorGet = 0;
    int modelTitleSizeGet = 0;
    java.lang.String modelSubtitleGet = null;
    int modelGravityGet = 0;
    int modelValueSizeGet = 0;
    java.lang.String modelTitleGet = null;
    int modelPaddingStartGet = 0;
    int modelTitleColorIndexGet = 0;
    int modelPaddingEndGet = 0;
    // The model is read once, so a setModel during this pass takes effect on the pass it
    // schedules.
    nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel model = mModel;

    // 0x3ffff covers all 18 bits; with none set, nothing is read and every write check below also
    // fails.
    if ((dirtyFlags & 0x3ffffL) != 0) {


      // Each read block runs when its own bit or either of 0x10000 and 0x20000 is set. For
      // example, flags 0x1000 match only 0x31000, while 0x10000 from setModel matches all sixteen
      // blocks.
      if ((dirtyFlags & 0x30001L) != 0) {
        ObservableBoolean modelTitleBold = null;
        if (model != null) {
          // read model.titleBold
          modelTitleBold = model.titleBold;
        }
        // Re-registers local id 0 on the current observable, moving the listener off any previous
        // model's observable. Passing null removes it, so setting a null model unregisters every
        // observable.
        updateRegistration(0, modelTitleBold);
        if (modelTitleBold != null) {
          // With a null model or observable, the local keeps its default of false; the int and
          // String reads below fall back to 0 and null in the same way.
          modelTitleBoldGet = modelTitleBold.get();
        }
      }
      if ((dirtyFlags & 0x30002L) != 0) {
        ObservableInt modelIconResource = null;
        if (model != null) {
          // read model.iconResource
          modelIconResource = model.iconResource;
        }
        updateRegistration(1, modelIconResource);
        if (modelIconResource != null) {
          modelIconResourceGet = modelIconResource.get();
        }
      }
      if ((dirtyFlags & 0x30004L) != 0) {
        ObservableInt modelIconIndex = null;
        if (model != null) {
          // read model.iconIndex
          modelIconIndex = model.iconIndex;
        }
        updateRegistration(2, modelIconIndex);
        if (modelIconIndex != null) {
          modelIconIndexGet = modelIconIndex.get();
        }
      }
      if ((dirtyFlags & 0x30008L) != 0) {
        ObservableInt modelPaddingTop = null;
        if (model != null) {
          // read model.paddingTop
          modelPaddingTop = model.paddingTop;
        }
        updateRegistration(3, modelPaddingTop);
        if (modelPaddingTop != null) {
          modelPaddingTopGet = modelPaddingTop.get();
        }
      }
      if ((dirtyFlags & 0x30010L) != 0) {
        ObservableBoolean modelValueVisible = null;
        if (model != null) {
          // read model.valueVisible
          modelValueVisible = model.valueVisible;
        }
        updateRegistration(4, modelValueVisible);
        if (modelValueVisible != null) {
          modelValueVisibleGet = modelValueVisible.get();
        }
      }
      if ((dirtyFlags & 0x30020L) != 0) {
        ObservableBoolean modelSubtitleVisible = null;
        if (model != null) {
          // read model.subtitleVisible
          modelSubtitleVisible = model.subtitleVisible;
        }
        updateRegistration(5, modelSubtitleVisible);
        if (modelSubtitleVisible != null) {
          modelSubtitleVisibleGet = modelSubtitleVisible.get();
        }
      }
      if ((dirtyFlags & 0x30040L) != 0) {
        ObservableField<String> modelValue = null;
        if (model != null) {
          // read model.value
          modelValue = model.value;
        }
        updateRegistration(6, modelValue);
        if (modelValue != null) {
          modelValueGet = modelValue.get();
        }
      }
      if ((dirtyFlags & 0x30080L) != 0) {
        ObservableInt modelTitleColor = null;
        if (model != null) {
          // read model.titleColor
          modelTitleColor = model.titleColor;
        }
        updateRegistration(7, modelTitleColor);
        if (modelTitleColor != null) {
          modelTitleColorGet = modelTitleColor.get();
        }
      }
      if ((dirtyFlags & 0x30100L) != 0) {
        ObservableInt modelTitleSize = null;
        if (model != null) {
          // read model.titleTextStyle
          modelTitleSize = model.titleTextStyle;
        }
        updateRegistration(8, modelTitleSize);
        if (modelTitleSize != null) {
          modelTitleSizeGet = modelTitleSize.get();
        }
      }
      if ((dirtyFlags & 0x30200L) != 0) {
        ObservableField<String> modelSubtitle = null;
        if (model != null) {
          // read model.subtitle
          modelSubtitle = model.subtitle;
        }
        updateRegistration(9, modelSubtitle);
        if (modelSubtitle != null) {
          modelSubtitleGet = modelSubtitle.get();
        }
      }
      if ((dirtyFlags & 0x30400L) != 0) {
        ObservableInt modelGravity = null;
        if (model != null) {
          // read model.gravity
          modelGravity = model.gravity;
        }
        updateRegistration(10, modelGravity);
        if (modelGravity != null) {
          modelGravityGet = modelGravity.get();
        }
      }
      if ((dirtyFlags & 0x30800L) != 0) {
        ObservableInt modelValueSize = null;
        if (model != null) {
          // read model.valueTextStyle
          modelValueSize = model.valueTextStyle;
        }
        updateRegistration(11, modelValueSize);
        if (modelValueSize != null) {
          modelValueSizeGet = modelValueSize.get();
        }
      }
      if ((dirtyFlags & 0x31000L) != 0) {
        ObservableField<String> modelTitle = null;
        if (model != null) {
          // read model.title
          modelTitle = model.title;
        }
        updateRegistration(12, modelTitle);
        if (modelTitle != null) {
          modelTitleGet = modelTitle.get();
        }
      }
      if ((dirtyFlags & 0x32000L) != 0) {
        ObservableInt modelPaddingStart = null;
        if (model != null) {
          // read model.paddingStart
          modelPaddingStart = model.paddingStart;
        }
        updateRegistration(13, modelPaddingStart);
        if (modelPaddingStart != null) {
          modelPaddingStartGet = modelPaddingStart.get();
        }
      }
      if ((dirtyFlags & 0x34000L) != 0) {
        ObservableInt modelTitleColorIndex = null;
        if (model != null) {
          // read model.titleColorIndex
          modelTitleColorIndex = model.titleColorIndex;
        }
        updateRegistration(14, modelTitleColorIndex);
        if (modelTitleColorIndex != null) {
          modelTitleColorIndexGet = modelTitleColorIndex.get();
        }
      }
      if ((dirtyFlags & 0x38000L) != 0) {
        ObservableInt modelPaddingEnd = null;
        if (model != null) {
          // read model.paddingEnd
          modelPaddingEnd = model.paddingEnd;
        }
        updateRegistration(15, modelPaddingEnd);
        if (modelPaddingEnd != null) {
          modelPaddingEndGet = modelPaddingEnd.get();
        }
      }
    }
    // Each write uses the same mask as the read that fills its local, so a view is touched only
    // when its value was just re-read.
    if ((dirtyFlags & 0x30080L) != 0) {

      // The value read from model.titleColor is passed as the root's background resource id.
      this.rootLayout.setBackgroundResource(modelTitleColorGet);
    }
    if ((dirtyFlags & 0x34000L) != 0) {

      // model.titleColorIndex is handed to the drawable-left adapter for the title.
      app.binding2.ViewBindingAdapters.bindDrawableLeft(this.titleText, modelTitleColorIndexGet);
    }
    if ((dirtyFlags & 0x31000L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitleGet);
    }
    if ((dirtyFlags & 0x30100L) != 0) {

      // The value from model.titleTextStyle sets the title's text style.
      this.titleText.setTextStyle(modelTitleSizeGet);
    }
    if ((dirtyFlags & 0x30001L) != 0) {

      // model.titleBold controls whether the title may wrap.
      this.titleText.setAllowWrapping(modelTitleBoldGet);
    }
    if ((dirtyFlags & 0x32000L) != 0) {

      // model.paddingStart is used as the title's text colour resource.
      this.titleText.setTextColourResource(modelPaddingStartGet);
    }
    if ((dirtyFlags & 0x30400L) != 0) {

      this.detailText.setGravity(modelGravityGet);
    }
    if ((dirtyFlags & 0x30040L) != 0) {

      // model.value fills detailText, and model.valueVisible below toggles its visibility.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, modelValueGet);
    }
    if ((dirtyFlags & 0x30800L) != 0) {

      this.detailText.setTextStyle(modelValueSizeGet);
    }
    if ((dirtyFlags & 0x30010L) != 0) {

      app.binding2.ViewBindingAdapters.bindVisibility(this.detailText, modelValueVisibleGet);
    }
    if ((dirtyFlags & 0x38000L) != 0) {

      // model.paddingEnd is used as detailText's text colour resource.
      this.detailText.setTextColourResource(modelPaddingEndGet);
    }
    if ((dirtyFlags & 0x30200L) != 0) {

      // model.subtitle fills valueText, whose visibility follows model.subtitleVisible.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, modelSubtitleGet);
    }
    if ((dirtyFlags & 0x30004L) != 0) {

      // model.iconIndex sets valueText's text style.
      this.valueText.setTextStyle(modelIconIndexGet);
    }
    if ((dirtyFlags & 0x30020L) != 0) {

      app.binding2.ViewBindingAdapters.bindVisibility(this.valueText, modelSubtitleVisibleGet);
    }
    if ((dirtyFlags & 0x30002L) != 0) {

      app.binding2.ViewBindingAdapters.bindDrawableRight(this.valueText, modelIconResourceGet);
    }
    // Only a full invalidation attaches the listener; because onClick reads the model itself, a
    // new model needs no re-attach.
    if ((dirtyFlags & 0x20000L) != 0) {

      this.valueText.setOnClickListener(mClickListener);
    }
    if ((dirtyFlags & 0x30008L) != 0) {

      // model.paddingTop is used as valueText's text colour resource.
      this.valueText.setTextColourResource(modelPaddingTopGet);
    }
  }
  // Listener for setOnClickListener
  @Override
  public final void onClick(int sourceId) {
    // The model and its listener are read at click time, so whichever listener is current when the
    // view is tapped gets called. sourceId is not checked, and a null model or listener makes the
    // click do nothing.
    nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel model = mModel;
    nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel.ClickListener modelListener = null;


    if (model != null) {
      modelListener = model.listener;

      if (modelListener != null) {
        modelListener.onClick();
      }
    }
  }

  @Override
  public void setModel(@Nullable nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel Model) {
    // Only bit 0x10000 is set; executeBindings turns it into a re-read of every observable and
    // re-registration on the new model's fields.
    this.mModel = Model;
    synchronized(this) {
      dirtyFlags |= 0x10000L;
    }
    // 4 is the same variable id that setVariable routes to setModel, so observers of this binding
    // hear about the model change.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any bit is set, whether from a changed observable, a new model or an
    // invalidation.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs the flags, but 0x20000 alone already makes every read and write
        // run, including attaching the click listener.
        dirtyFlags = 0x20000L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object Object) {
    boolean variableSet = true;
    // Only id 4 is known. A value of another type throws ClassCastException in the cast, while
    // null clears the model.
    if (4 == variableId) {
      setModel((nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel) Object);
    }
    else {
      // Other ids are reported as not set and leave the binding unchanged.
      variableSet = false;
    }
    return variableSet;
  }

}
