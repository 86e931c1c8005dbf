/*
 * Binds a detail-switch cell model to a root layout, title, icon, subtitle and toggle switch, and
 * writes the switch's checked state back into the model. Each of 22 model observables has a local
 * slot 0–21, and a change to it sets bit 1<<slot in dirtyFlags; setModel sets bit 22 and
 * invalidateAll sets bit 23. executeBindings takes and clears those bits under the lock, then
 * re-reads and re-registers only the observables whose bits are set. It then pushes those values
 * to the views. The switch's inverse listener is installed only on a pass that carries bit 23,
 * which the constructor triggers.
 */
package app.databinding5;

import androidx.databinding.DataBindingComponent;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ContentStateModel;
import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class DetailSwitchBinding extends DetailWeldeViaBinding  {
  /**
   * The inverse-binding callback that executeBindings hands to the switch; it reads the model and
   * switch through the binding it holds, at the moment it fires.
   */
  @Nullable
  public ToggleListener toggleListener;

  /**
   * Every access in this class holds this object's monitor, so a bit set by an observable callback
   * is not lost between executeBindings reading the flags and clearing them.
   */
  public long dirtyFlags;

  /**
   * Only stores the views through the superclass. It does not create toggleListener, clear tags,
   * tag the root or invalidate, so an instance built directly through it passes a null inverse
   * listener to the switch.
   */
  public DetailSwitchBinding(Object _bindingComponent, View _root,
      RelativeLayout rootLayout, SGTextView titleText, ImageView iconImage, SGTextView subtitleText,
      SwitchCompat toggleSwitch) {
    super(_bindingComponent, _root, rootLayout, titleText, iconImage, subtitleText, toggleSwitch);
  }
  /**
   * mapBindings walks the inflated root and collects 5 views into an array indexed by binding
   * slot; the overload below casts each slot to its view type.
   */
  public DetailSwitchBinding(View root, DataBindingComponent bindingComponent) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  // The views of sg_cell_detail_switch, by slot; the binding tags on them are cleared.
  private DetailSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots map as 0 root, 1 icon, 2 subtitle, 3 title, 4 switch, so the array order differs
      // from the parameter order.
      this(bindingComponent, root, (RelativeLayout) bindings[0], (SGTextView) bindings[3], (ImageView) bindings[1], (SGTextView) bindings[2], (SwitchCompat) bindings[4]);
      // Java forbids using this in the arguments of the chained constructor call, so the listener
      // is made here. It must exist before invalidateAll below, whose first pass installs it on
      // the switch.
      toggleListener = new ToggleListener(this);
      for (Object mapped : bindings) {
          // String.valueOf turns a null tag into the text "null", so untagged views fall through
          // without an exception and keep their state.
          if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
              ((View) mapped).setTag(null);
          }
      }
      // setRootTag links the root view to this binding so the binding can later be found from the
      // view.
      setRootTag(root);
      // Sets only bit 23, which every block in executeBindings tests, so the first pass reads
      // every observable and installs the toggle listener.
      invalidateAll();
  }

  /**
   * Replacing the model sets bit 22, which every observable block also tests. The next pass
   * therefore re-reads all observables from the new model and moves each registration to them,
   * while the listener block, gated by bit 23 alone, is skipped. notifyPropertyChanged(4) reports
   * the change under the same id that setVariable accepts.
   */
  @Override
  public final void setModel(@Nullable SGCellDetailSwitchModel Model) {
    // A null model is accepted. The next pass then gives each view its default of 0, false or
    // null, and every registration slot is cleared.
    this.model = Model;
    synchronized(this) {
      dirtyFlags |= 0x400000L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  /**
   * Each handler below follows one pattern. A fieldId of 0 means the whole observable changed: it
   * sets that slot's bit and returns true, so ViewDataBinding schedules a rebind. Any other
   * fieldId is ignored and returns false. For slot 0 the bit is 1L.
   */
  private boolean onChangeModelCaptionTextSize(ObservableInt ModelCaptionTextSize, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelSwitchOn(ObservableBoolean ModelSwitchOn, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelTextColor(ObservableInt ModelTextColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 3 is an observable on model.textModel rather than on the model itself. Its bit 8 = 1<<3
   * also opens the textModel block in executeBindings.
   */
  private boolean onChangeModelTextModelHasContent(ObservableBoolean ModelTextModelHasContent,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelDetailAllowWrapping(ObservableBoolean ModelDetailAllowWrapping, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelImageHeight(ObservableInt ModelImageHeight, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelBackgroundResource(ObservableInt ModelBackgroundResource, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelDividerVisible(ObservableBoolean ModelDividerVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelDetailTextStyle(ObservableInt ModelDetailTextStyle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelDetailTextSize(ObservableInt ModelDetailTextSize, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelCaptionTextStyle(ObservableInt ModelCaptionTextStyle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelCaptionTextColor(ObservableInt ModelCaptionTextColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelSizeVisible(ObservableBoolean ModelSizeVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelDetailText(ObservableField<String> ModelDetailText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 14 also lives on model.textModel; 0x4000 = 1<<14.
   */
  private boolean onChangeModelTextModelImage(ObservableField<Bitmap> ModelTextModelImage,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelSwitchEnabled(ObservableBoolean ModelSwitchEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelCaptionAllowWrapping(ObservableBoolean ModelCaptionAllowWrapping, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelCaption(ObservableField<String> ModelCaption, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 18, on model.textModel; 0x40000 = 1<<18.
   */
  private boolean onChangeModelTextModelCount(ObservableInt ModelTextModelCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 19, on model.textModel; 0x80000 = 1<<19. A change still triggers a pass, though no view
   * uses the label's value.
   */
  private boolean onChangeModelTextModelLabel(ObservableField<String> ModelTextModelLabel,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x80000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelImageWidth(ObservableInt ModelImageWidth, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x100000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelVisibleFlag(ObservableBoolean ModelVisibleFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x200000L;
      }
      return true;
    }
    return false;
  }

  /**
   * ViewDataBinding calls this with the slot id that was given to updateRegistration. The switch
   * routes slot n to the handler that sets bit 1<<n; for example, slot 13 (detail text) sets
   * 0x2000. Each cast relies on a slot only ever holding the type registered for it in
   * executeBindings. An unknown slot returns false and causes no rebind.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModelCaptionTextSize((ObservableInt) object, fieldId);
      case 1 :
        return onChangeModelSwitchOn((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeModelTextColor((ObservableInt) object, fieldId);
      case 3 :
        return onChangeModelTextModelHasContent((ObservableBoolean) object, fieldId);
      case 4 :
        return onChangeModelDetailAllowWrapping((ObservableBoolean) object, fieldId);
      case 5 :
        return onChangeModelImageHeight((ObservableInt) object, fieldId);
      case 6 :
        return onChangeModelBackgroundResource((ObservableInt) object, fieldId);
      case 7 :
        return onChangeModelDividerVisible((ObservableBoolean) object, fieldId);
      case 8 :
        return onChangeModelDetailTextStyle((ObservableInt) object, fieldId);
      case 9 :
        return onChangeModelDetailTextSize((ObservableInt) object, fieldId);
      case 10 :
        return onChangeModelCaptionTextStyle((ObservableInt) object, fieldId);
      case 11 :
        return onChangeModelCaptionTextColor((ObservableInt) object, fieldId);
      case 12 :
        return onChangeModelSizeVisible((ObservableBoolean) object, fieldId);
      case 13 :
        return onChangeModelDetailText((ObservableField<String>) object, fieldId);
      case 14 :
        return onChangeModelTextModelImage((ObservableField<Bitmap>) object, fieldId);
      case 15 :
        return onChangeModelSwitchEnabled((ObservableBoolean) object, fieldId);
      case 16 :
        return onChangeModelCaptionAllowWrapping((ObservableBoolean) object, fieldId);
      case 17 :
        return onChangeModelCaption((ObservableField<String>) object, fieldId);
      case 18 :
        return onChangeModelTextModelCount((ObservableInt) object, fieldId);
      case 19 :
        return onChangeModelTextModelLabel((ObservableField<String>) object, fieldId);
      case 20 :
        return onChangeModelImageWidth((ObservableInt) object, fieldId);
      case 21 :
        return onChangeModelVisibleFlag((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // The flags are copied and zeroed under the lock. A change that arrives while the views are
    // being updated therefore sets fresh bits and leads to another pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Every value starts at its type default, so a null model or a null observable yields 0, false
    // or null for the views. The long name holds the unboxed captionTextSize.
    int androidxDatabindingViewDataBindingSafeUnboxModelCaptionTextSize = 0;
    ObservableInt modelCaptionTextSize = null;
    String modelDetailText = null;
    ObservableField<String> modelDetailTextObservable = null;
    boolean modelSwitchOn = false;
    ObservableBoolean modelSwitchOnObservable = null;
    ContentStateModel modelTextModel = null;
    int modelTextModelCount = 0;
    ObservableInt modelTextModelCountObservable = null;
    boolean modelTextModelHasContent = false;
    ObservableBoolean modelTextModelHasContentObservable = null;
    ObservableField<String> modelTextModelLabel = null;
    int modelCaptionTextStyle = 0;
    ObservableInt modelCaptionTextStyleObservable = null;
    int modelDetailTextStyle = 0;
    ObservableInt modelDetailTextStyleObservable = null;
    int modelBackgroundResource = 0;
    ObservableInt modelBackgroundResourceObservable = null;
    boolean modelSizeVisible = false;
    ObservableBoolean modelSizeVisibleObservable = null;
    int modelCaptionTextColor = 0;
    ObservableInt modelCaptionTextColorObservable = null;
    int modelImageWidth = 0;
    ObservableInt modelImageWidthObservable = null;
    boolean modelSwitchEnabled = false;
    ObservableBoolean modelSwitchEnabledObservable = null;
    boolean modelCaptionAllowWrapping = false;
    ObservableBoolean modelCaptionAllowWrappingObservable = null;
    String modelCaption = null;
    ObservableField<String> modelCaptionObservable = null;
    boolean modelDetailAllowWrapping = false;
    ObservableBoolean modelDetailAllowWrappingObservable = null;
    // Read once into a local so every block in this pass works from the same model reference.
    SGCellDetailSwitchModel model = this.model;
    int modelImageHeight = 0;
    ObservableInt modelImageHeightObservable = null;
    int modelTextColor = 0;
    ObservableInt modelTextColorObservable = null;
    boolean modelDividerVisible = false;
    ObservableBoolean modelDividerVisibleObservable = null;
    Bitmap modelTextModelImage = null;
    ObservableField<Bitmap> modelTextModelImageObservable = null;
    int modelDetailTextSize = 0;
    ObservableInt modelDetailTextSizeObservable = null;
    boolean modelVisibleFlag = false;
    ObservableBoolean modelVisibleFlagObservable = null;

    // 0xffffff covers bits 0–23, so any pending bit enters the read phase. The individual blocks
    // then narrow it down per field.
    if ((dirtyFlags & 0xffffffL) != 0) {


      // Each mask is bit 23 | bit 22 | one field bit. For example, 0xc00001 = 0x800000 + 0x400000
      // + 0x1 for captionTextSize. So a block runs on invalidateAll, on a new model, or when that one
      // observable changed.
      if ((dirtyFlags & 0xc00001L) != 0) {
        if (model != null) {
          // read model.captionTextSize
          modelCaptionTextSize = model.getCaptionTextSize();
        }
        // updateRegistration moves slot 0's listener onto the observable just read, or drops it
        // when that is null. A later set() on that observable then reaches onFieldChange with
        // localFieldId 0.
        updateRegistration(0, modelCaptionTextSize);


        if (modelCaptionTextSize != null) {
          // read model.captionTextSize.get()
          androidxDatabindingViewDataBindingSafeUnboxModelCaptionTextSize = modelCaptionTextSize.get();
        }
      }
      if ((dirtyFlags & 0xc00002L) != 0) {
        if (model != null) {
          // read model.switchOn
          modelSwitchOnObservable = model.getSwitchOn();
        }
        updateRegistration(1, modelSwitchOnObservable);


        if (modelSwitchOnObservable != null) {
          // read model.switchOn.get()
          modelSwitchOn = modelSwitchOnObservable.get();
        }
      }
      if ((dirtyFlags & 0xc00004L) != 0) {
        if (model != null) {
          // read model.textColor
          modelTextColorObservable = model.getTextColor();
        }
        updateRegistration(2, modelTextColorObservable);


        if (modelTextColorObservable != null) {
          // read model.textColor.get()
          modelTextColor = modelTextColorObservable.get();
        }
      }
      if ((dirtyFlags & 0xc00010L) != 0) {
        if (model != null) {
          // read model.detailAllowWrapping
          modelDetailAllowWrappingObservable = model.getDetailAllowWrapping();
        }
        updateRegistration(4, modelDetailAllowWrappingObservable);


        if (modelDetailAllowWrappingObservable != null) {
          // read model.detailAllowWrapping.get()
          modelDetailAllowWrapping = modelDetailAllowWrappingObservable.get();
        }
      }
      if ((dirtyFlags & 0xc00020L) != 0) {
        if (model != null) {
          // read model.imageHeight
          modelImageHeightObservable = model.getImageHeight();
        }
        updateRegistration(5, modelImageHeightObservable);


        if (modelImageHeightObservable != null) {
          // read model.imageHeight.get()
          modelImageHeight = modelImageHeightObservable.get();
        }
      }
      if ((dirtyFlags & 0xc00040L) != 0) {
        if (model != null) {
          // read model.backgroundResource
          modelBackgroundResourceObservable = model.getBackgroundResource();
        }
        updateRegistration(6, modelBackgroundResourceObservable);


        if (modelBackgroundResourceObservable != null) {
          // read model.backgroundResource.get()
          modelBackgroundResource = modelBackgroundResourceObservable.get();
        }
      }
      if ((dirtyFlags & 0xc00080L) != 0) {
        if (model != null) {
          // read model.dividerVisible
          modelDividerVisibleObservable = model.getDividerVisible();
        }
        updateRegistration(7, modelDividerVisibleObservable);


        if (modelDividerVisibleObservable != null) {
          // read model.dividerVisible.get()
          modelDividerVisible = modelDividerVisibleObservable.get();
        }
      }
      if ((dirtyFlags & 0xc00100L) != 0) {
        if (model != null) {
          // read model.detailTextStyle
          modelDetailTextStyleObservable = model.getDetailTextStyle();
        }
        updateRegistration(8, modelDetailTextStyleObservable);


        if (modelDetailTextStyleObservable != null) {
          // read model.detailTextStyle.get()
          modelDetailTextStyle = modelDetailTextStyleObservable.get();
        }
      }
      if ((dirtyFlags & 0xc00200L) != 0) {
        if (model != null) {
          // read model.detailTextSize
          modelDetailTextSizeObservable = model.getDetailTextSize();
        }
        updateRegistration(9, modelDetailTextSizeObservable);


        if (modelDetailTextSizeObservable != null) {
          // read model.detailTextSize.get()
          modelDetailTextSize = modelDetailTextSizeObservable.get();
        }
      }
      if ((dirtyFlags & 0xc00400L) != 0) {
        if (model != null) {
          // read model.captionTextStyle
          modelCaptionTextStyleObservable = model.getCaptionTextStyle();
        }
        updateRegistration(10, modelCaptionTextStyleObservable);


        if (modelCaptionTextStyleObservable != null) {
          // read model.captionTextStyle.get()
          modelCaptionTextStyle = modelCaptionTextStyleObservable.get();
        }
      }
      if ((dirtyFlags & 0xc00800L) != 0) {
        if (model != null) {
          // read model.captionTextColor
          modelCaptionTextColorObservable = model.getCaptionTextColor();
        }
        updateRegistration(11, modelCaptionTextColorObservable);


        if (modelCaptionTextColorObservable != null) {
          // read model.captionTextColor.get()
          modelCaptionTextColor = modelCaptionTextColorObservable.get();
        }
      }
      if ((dirtyFlags & 0xc01000L) != 0) {
        if (model != null) {
          // read model.sizeVisible
          modelSizeVisibleObservable = model.getSizeVisible();
        }
        updateRegistration(12, modelSizeVisibleObservable);


        if (modelSizeVisibleObservable != null) {
          // read model.sizeVisible.get()
          modelSizeVisible = modelSizeVisibleObservable.get();
        }
      }
      if ((dirtyFlags & 0xc02000L) != 0) {
        if (model != null) {
          // read model.detailText
          modelDetailTextObservable = model.getDetailText();
        }
        updateRegistration(13, modelDetailTextObservable);


        if (modelDetailTextObservable != null) {
          // read model.detailText.get()
          modelDetailText = modelDetailTextObservable.get();
        }
      }
      if ((dirtyFlags & 0xc08000L) != 0) {
        if (model != null) {
          // read model.switchEnabled
          modelSwitchEnabledObservable = model.getSwitchEnabled();
        }
        updateRegistration(15, modelSwitchEnabledObservable);


        if (modelSwitchEnabledObservable != null) {
          // read model.switchEnabled.get()
          modelSwitchEnabled = modelSwitchEnabledObservable.get();
        }
      }
      if ((dirtyFlags & 0xc10000L) != 0) {
        if (model != null) {
          // read model.captionAllowWrapping
          modelCaptionAllowWrappingObservable = model.getCaptionAllowWrapping();
        }
        updateRegistration(16, modelCaptionAllowWrappingObservable);


        if (modelCaptionAllowWrappingObservable != null) {
          // read model.captionAllowWrapping.get()
          modelCaptionAllowWrapping = modelCaptionAllowWrappingObservable.get();
        }
      }
      if ((dirtyFlags & 0xc20000L) != 0) {
        if (model != null) {
          // read model.caption
          modelCaptionObservable = model.getCaption();
        }
        updateRegistration(17, modelCaptionObservable);


        if (modelCaptionObservable != null) {
          // read model.caption.get()
          modelCaption = modelCaptionObservable.get();
        }
      }
      // 0xcc4008 is bits 23 and 22 plus bits 19, 18, 14 and 3, the four slots that live on
      // model.textModel. textModel itself has no slot, so it is re-read only when one of those
      // bits is set. For example, with only 0x4000 set (image changed), textModel is re-read and
      // only the image block below runs.
      if ((dirtyFlags & 0xcc4008L) != 0) {
        if (model != null) {
          // read model.textModel
          modelTextModel = model.getTextModel();
        }


        if ((dirtyFlags & 0xc00008L) != 0) {

          if (modelTextModel != null) {
            // read model.textModel.hasContent
            modelTextModelHasContentObservable = modelTextModel.hasContent;
          }
          updateRegistration(3, modelTextModelHasContentObservable);


          if (modelTextModelHasContentObservable != null) {
            // read model.textModel.hasContent.get()
            modelTextModelHasContent = modelTextModelHasContentObservable.get();
          }
        }
        if ((dirtyFlags & 0xc04000L) != 0) {

          if (modelTextModel != null) {
            // read model.textModel.image
            modelTextModelImageObservable = modelTextModel.image;
          }
          updateRegistration(14, modelTextModelImageObservable);


          if (modelTextModelImageObservable != null) {
            // read model.textModel.image.get()
            modelTextModelImage = modelTextModelImageObservable.get();
          }
        }
        if ((dirtyFlags & 0xc40000L) != 0) {

          if (modelTextModel != null) {
            // read model.textModel.count
            modelTextModelCountObservable = modelTextModel.count;
          }
          updateRegistration(18, modelTextModelCountObservable);


          if (modelTextModelCountObservable != null) {
            // read model.textModel.count.get()
            modelTextModelCount = modelTextModelCountObservable.get();
          }
        }
        if ((dirtyFlags & 0xc80000L) != 0) {

          if (modelTextModel != null) {
            // read model.textModel.label
            modelTextModelLabel = modelTextModel.label;
          }
          // Registered so that a label change marks bit 0x80000 and runs a pass; only this block
          // reacts to it.
          updateRegistration(19, modelTextModelLabel);


          if (modelTextModelLabel != null) {
            // read model.textModel.label.get(); the value is not bound to any view
            modelTextModelLabel.get();
          }
        }
      }
      if ((dirtyFlags & 0xd00000L) != 0) {
        if (model != null) {
          // read model.imageWidth
          modelImageWidthObservable = model.getImageWidth();
        }
        updateRegistration(20, modelImageWidthObservable);


        if (modelImageWidthObservable != null) {
          // read model.imageWidth.get()
          modelImageWidth = modelImageWidthObservable.get();
        }
      }
      if ((dirtyFlags & 0xe00000L) != 0) {
        if (model != null) {
          // read model.visibleFlag
          modelVisibleFlagObservable = model.getVisibleFlag();
        }
        updateRegistration(21, modelVisibleFlagObservable);


        if (modelVisibleFlagObservable != null) {
          // read model.visibleFlag.get()
          modelVisibleFlag = modelVisibleFlagObservable.get();
        }
      }
    }
    // Write phase: each view setter runs only when its value's mask matches, using the same mask
    // as the read block. A property whose bits are clear keeps whatever the view already shows.
    if ((dirtyFlags & 0xc00040L) != 0) {

      this.rootLayout.setBackgroundResource(modelBackgroundResource);
    }
    if ((dirtyFlags & 0xc02000L) != 0) {

      TextViewBindingAdapter.setText(this.titleText, modelDetailText);
    }
    if ((dirtyFlags & 0xc00100L) != 0) {

      this.titleText.setTextStyle(modelDetailTextStyle);
    }
    if ((dirtyFlags & 0xe00000L) != 0) {

      ViewBindingAdapters.bindVisibility(this.titleText, modelVisibleFlag);
    }
    if ((dirtyFlags & 0xc00010L) != 0) {

      this.titleText.setAllowWrapping(modelDetailAllowWrapping);
    }
    if ((dirtyFlags & 0xc00200L) != 0) {

      ViewBindingAdapters.bindOptionalTextSize(this.titleText, modelDetailTextSize);
    }
    if ((dirtyFlags & 0xc00004L) != 0) {

      this.titleText.setTextColourResource(modelTextColor);
    }
    if ((dirtyFlags & 0xc04000L) != 0) {

      // Three textModel slots feed the icon (bitmap, visibility from hasContent, image resource
      // from count), and each updates independently on its own bit.
      this.iconImage.setImageBitmap(modelTextModelImage);
    }
    if ((dirtyFlags & 0xc00008L) != 0) {

      ViewBindingAdapters.bindVisibility(this.iconImage, modelTextModelHasContent);
    }
    if ((dirtyFlags & 0xc40000L) != 0) {

      ViewBindingAdapters.bindImageResource(this.iconImage, modelTextModelCount);
    }
    if ((dirtyFlags & 0xc01000L) != 0) {

      ViewBindingAdapters.bindLayoutCenterVertical(this.iconImage, modelSizeVisible);
    }
    if ((dirtyFlags & 0xd00000L) != 0) {

      ViewBindingAdapters.bindLayoutHeight(modelImageWidth, this.iconImage);
    }
    if ((dirtyFlags & 0xc00020L) != 0) {

      ViewBindingAdapters.bindLayoutWidth(modelImageHeight, this.iconImage);
    }
    if ((dirtyFlags & 0xc20000L) != 0) {

      TextViewBindingAdapter.setText(this.subtitleText, modelCaption);
    }
    if ((dirtyFlags & 0xc00400L) != 0) {

      this.subtitleText.setTextStyle(modelCaptionTextStyle);
    }
    if ((dirtyFlags & 0xc10000L) != 0) {

      this.subtitleText.setAllowWrapping(modelCaptionAllowWrapping);
    }
    if ((dirtyFlags & 0xc00080L) != 0) {

      // Both views take the same dividerVisible value, so slot 7's single bit updates them
      // together.
      ViewBindingAdapters.bindLayoutCenterVertical(this.subtitleText, modelDividerVisible);
      ViewBindingAdapters.bindLayoutCenterVertical(this.toggleSwitch, modelDividerVisible);
    }
    if ((dirtyFlags & 0xc00001L) != 0) {

      // Uses the unboxed copy, which stays 0 when the model or its captionTextSize is null.
      ViewBindingAdapters.bindOptionalTextSize(this.subtitleText, androidxDatabindingViewDataBindingSafeUnboxModelCaptionTextSize);
    }
    if ((dirtyFlags & 0xc00800L) != 0) {

      this.subtitleText.setTextColourResource(modelCaptionTextColor);
    }
    if ((dirtyFlags & 0xc00002L) != 0) {

      CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, modelSwitchOn);
    }
    if ((dirtyFlags & 0xc08000L) != 0) {

      this.toggleSwitch.setEnabled(modelSwitchEnabled);
    }
    // Bit 23 alone gates this, so the listener is set on the first pass and after each
    // invalidateAll, but not on setModel. That is enough because ToggleListener reads value.model
    // when it fires. The plain change listener is null, so switch changes reach only
    // toggleListener.
    if ((dirtyFlags & 0x800000L) != 0) {

      CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, toggleListener);
    }
  }

  /**
   * Assigns bit 23 rather than ORing it in, which discards pending bits. Bit 23 alone already
   * makes every read and write block run.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x800000L;
    }
    requestRebind();
  }

  /**
   * Any set bit counts as pending work, including one recorded while a rebind is already
   * scheduled; the check holds the same lock as the writers.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Id 4 is the model variable, matching the id setModel reports. A non-model object makes the
   * cast throw ClassCastException, and a null passes through as a model reset. Any other id
   * returns false, telling the caller the variable does not belong to this layout.
   */
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      if (4 == variableId) {
        setModel((SGCellDetailSwitchModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * The inverse half of the two-way switchOn binding: it carries the switch's checked state back
   * into the model.
   */
  public static final class ToggleListener implements androidx.databinding.InverseBindingListener{
    public final DetailSwitchBinding value;
    public ToggleListener(DetailSwitchBinding value) {
      this.value = value;
    }

    /**
     * Reads isChecked and the current model when the switch changes. It writes into model.switchOn
     * only when both the model and that observable are non-null, and otherwise drops the change.
     * When the value differs, set() notifies slot 1, which sets bit 2 and schedules a pass that
     * applies the same value back to the switch.
     */
    @Override
    public final void onChange( ) {
      // Inverse of model.switchOn
      boolean modelSwitchOn = value.toggleSwitch.isChecked();
      // Inverse of model
      SGCellDetailSwitchModel modelGetValue = value.model;
      // model != null
      boolean modelJavaLangObjectNull = false;
      // model.switchOn != null
      boolean modelSwitchOnJavaLangObjectNull = false;



      modelJavaLangObjectNull = (modelGetValue) != (null);
      if (modelJavaLangObjectNull) {


        modelSwitchOnJavaLangObjectNull = (modelGetValue.getSwitchOn()) != (null);
        if (modelSwitchOnJavaLangObjectNull) {




          modelGetValue.getSwitchOn().set(modelSwitchOn);
        }
      }
    }
  }
}
