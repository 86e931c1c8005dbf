/*
 * Binds an SGCellDetailSwitchModel to a cell made of a RelativeLayout container, a title
 * SGTextView, an icon, a subtitle SGTextView and a SwitchCompat toggle. It also writes the
 * toggle's state back to the model. setModel, invalidateAll and the onChange handlers never touch
 * views; they only set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, re-reads and re-registers just the observable fields whose bits are set, then
 * writes those values into the views. The slot passed to updateRegistration, the case in
 * onFieldChange and the bit its handler sets must stay in step for every field.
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

import app.binding2.ContentStateModel;
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Every read or write of dirtyFlags, here and in the handlers, is inside synchronized(this), so a
 * bit set by a change callback cannot be lost between the snapshot and the clear in
 * executeBindings.
 */
public final class SgCellDetailSwitchDnBindingImpl extends SgCellDetailSwitchDnBinding {
  /**
   * Created once in the private constructor. It is attached to the toggle only on a full rebind,
   * so the toggle's checked changes reach model.getSwitchOn().
   */
  public SwitchListener switchListener;
  // Bits 0x1..0x200000 track the observed fields, 0x400000 the model variable, 0x800000 a full rebind.
  public long dirtyFlags;

  @Override
  public final void setModel(@Nullable SGCellDetailSwitchModel model) {
    // The reference is stored before the bit is set, so the rebind that follows reads the new
    // model rather than the old one.
    this.model = model;
    synchronized(this) {
      // 0x400000 is part of every read and write mask in executeBindings, so a new model re-reads
      // and re-registers every observed field. It does not reattach the switch listener, which
      // only 0x800000 does.
      dirtyFlags |= 0x400000L;
    }
    // Property id 4 is the same id that setVariable accepts for the model.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    // Copies the pending bits and zeroes them under the lock. A field change that arrives while
    // the views are being written sets a fresh bit and causes a later pass, instead of being wiped
    // by this one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Every value starts at 0, false or null. If the model or one of its fields is null, that
    // default is what reaches the view. For example, a null model on a full rebind sets both texts
    // to null and passes false to both bindVisibility calls.
    int titleTextStyle = 0;
    boolean modelDetailAllowWrapping = false;
    boolean modelHasContent = false;
    int modelTextColor = 0;
    int textModelCount = 0;
    android.graphics.Bitmap modelImage = null;
    int modelBackgroundResource = 0;
    boolean modelSizeVisible = false;
    int modelImageWidth = 0;
    int modelDetailTextSize = 0;
    java.lang.String modelCaption = null;
    boolean modelCaptionAllowWrapping = false;
    int modelCaptionTextStyle = 0;
    int modelCaptionTextColor = 0;
    boolean modelSwitchEnabled = false;
    boolean modelDividerVisible = false;
    boolean modelSwitchOn = false;
    boolean modelVisibleFlag = false;
    int modelCaptionTextSize = 0;
    int modelImageHeight = 0;
    java.lang.String modelDetailText = null;
    java.lang.String textModelLabel = null;
    // Read once, so every step of this pass works on the same model even if setModel runs in the
    // meantime.
    SGCellDetailSwitchModel model = this.model;

    // 0xffffff covers the 22 field bits plus the model bit and the full-rebind bit. When none is
    // set, all reads are skipped.
    if ((dirtyFlags & 0xffffffL) != 0) {


        // Each mask is the field's own bit OR 0xc00000, so the block runs when that field changed,
        // the model changed or everything was invalidated. For example, caption text size uses bit
        // 0x1, which gives the mask 0xc00001.
        if ((dirtyFlags & 0xc00001L) != 0) {
                ObservableInt captionTextSizeField = null;
                if (model != null) {
                    // read model.captionTextSize
                    captionTextSizeField = model.getCaptionTextSize();
                }
                // Points slot 0's listener at the field object the current model returns, or drops
                // it when the model or field is null. A field object the model no longer returns
                // then stops marking bit 0x1.
                updateRegistration(0, captionTextSizeField);
                if (captionTextSizeField != null) {
                    modelCaptionTextSize = captionTextSizeField.get();
                }
        }
        if ((dirtyFlags & 0xc00002L) != 0) {
                ObservableBoolean switchOnField = null;
                if (model != null) {
                    // read model.switchOn
                    switchOnField = model.getSwitchOn();
                }
                updateRegistration(1, switchOnField);
                if (switchOnField != null) {
                    modelSwitchOn = switchOnField.get();
                }
        }
        if ((dirtyFlags & 0xc00004L) != 0) {
                ObservableInt textColorField = null;
                if (model != null) {
                    // read model.textColor
                    textColorField = model.getTextColor();
                }
                updateRegistration(2, textColorField);
                if (textColorField != null) {
                    modelTextColor = textColorField.get();
                }
        }
        if ((dirtyFlags & 0xc00010L) != 0) {
                ObservableBoolean detailAllowWrappingField = null;
                if (model != null) {
                    // read model.detailAllowWrapping
                    detailAllowWrappingField = model.getDetailAllowWrapping();
                }
                updateRegistration(4, detailAllowWrappingField);
                if (detailAllowWrappingField != null) {
                    modelDetailAllowWrapping = detailAllowWrappingField.get();
                }
        }
        if ((dirtyFlags & 0xc00020L) != 0) {
                ObservableInt imageHeightField = null;
                if (model != null) {
                    // read model.imageHeight
                    imageHeightField = model.getImageHeight();
                }
                updateRegistration(5, imageHeightField);
                if (imageHeightField != null) {
                    modelImageHeight = imageHeightField.get();
                }
        }
        if ((dirtyFlags & 0xc00040L) != 0) {
                ObservableInt backgroundResourceField = null;
                if (model != null) {
                    // read model.backgroundResource
                    backgroundResourceField = model.getBackgroundResource();
                }
                updateRegistration(6, backgroundResourceField);
                if (backgroundResourceField != null) {
                    modelBackgroundResource = backgroundResourceField.get();
                }
        }
        if ((dirtyFlags & 0xc00080L) != 0) {
                ObservableBoolean dividerVisibleField = null;
                if (model != null) {
                    // read model.dividerVisible
                    dividerVisibleField = model.getDividerVisible();
                }
                updateRegistration(7, dividerVisibleField);
                if (dividerVisibleField != null) {
                    modelDividerVisible = dividerVisibleField.get();
                }
        }
        if ((dirtyFlags & 0xc00100L) != 0) {
                ObservableInt detailTextStyleField = null;
                if (model != null) {
                    // read model.detailTextStyle
                    detailTextStyleField = model.getDetailTextStyle();
                }
                updateRegistration(8, detailTextStyleField);
                if (detailTextStyleField != null) {
                    // The detail style is kept in titleTextStyle because it is applied to
                    // titleText below.
                    titleTextStyle = detailTextStyleField.get();
                }
        }
        if ((dirtyFlags & 0xc00200L) != 0) {
                ObservableInt detailTextSizeField = null;
                if (model != null) {
                    // read model.detailTextSize
                    detailTextSizeField = model.getDetailTextSize();
                }
                updateRegistration(9, detailTextSizeField);
                if (detailTextSizeField != null) {
                    modelDetailTextSize = detailTextSizeField.get();
                }
        }
        if ((dirtyFlags & 0xc00400L) != 0) {
                ObservableInt captionTextStyleField = null;
                if (model != null) {
                    // read model.captionTextStyle
                    captionTextStyleField = model.getCaptionTextStyle();
                }
                updateRegistration(10, captionTextStyleField);
                if (captionTextStyleField != null) {
                    modelCaptionTextStyle = captionTextStyleField.get();
                }
        }
        if ((dirtyFlags & 0xc00800L) != 0) {
                ObservableInt captionTextColorField = null;
                if (model != null) {
                    // read model.captionTextColor
                    captionTextColorField = model.getCaptionTextColor();
                }
                updateRegistration(11, captionTextColorField);
                if (captionTextColorField != null) {
                    modelCaptionTextColor = captionTextColorField.get();
                }
        }
        if ((dirtyFlags & 0xc01000L) != 0) {
                ObservableBoolean sizeVisibleField = null;
                if (model != null) {
                    // read model.sizeVisible
                    sizeVisibleField = model.getSizeVisible();
                }
                updateRegistration(12, sizeVisibleField);
                if (sizeVisibleField != null) {
                    modelSizeVisible = sizeVisibleField.get();
                }
        }
        if ((dirtyFlags & 0xc02000L) != 0) {
                ObservableField<String> detailTextField = null;
                if (model != null) {
                    // read model.detailText
                    detailTextField = model.getDetailText();
                }
                updateRegistration(13, detailTextField);
                if (detailTextField != null) {
                    modelDetailText = detailTextField.get();
                }
        }
        // Slot 14 is skipped here because it belongs to textModel.image inside the nested block,
        // so slots and bits are not in field order.
        if ((dirtyFlags & 0xc08000L) != 0) {
                ObservableBoolean switchEnabledField = null;
                if (model != null) {
                    // read model.switchEnabled
                    switchEnabledField = model.getSwitchEnabled();
                }
                updateRegistration(15, switchEnabledField);
                if (switchEnabledField != null) {
                    modelSwitchEnabled = switchEnabledField.get();
                }
        }
        if ((dirtyFlags & 0xc10000L) != 0) {
                ObservableBoolean captionAllowWrappingField = null;
                if (model != null) {
                    // read model.captionAllowWrapping
                    captionAllowWrappingField = model.getCaptionAllowWrapping();
                }
                updateRegistration(16, captionAllowWrappingField);
                if (captionAllowWrappingField != null) {
                    modelCaptionAllowWrapping = captionAllowWrappingField.get();
                }
        }
        if ((dirtyFlags & 0xc20000L) != 0) {
                ObservableField<String> captionField = null;
                if (model != null) {
                    // read model.caption
                    captionField = model.getCaption();
                }
                updateRegistration(17, captionField);
                if (captionField != null) {
                    modelCaption = captionField.get();
                }
        }

        // 0xcc4008 is the four textModel child bits (0x8, 0x4000, 0x40000, 0x80000) together with
        // 0xc00000. getTextModel is called once when any of the four needs a read; for example, a
        // count change (0x40000) matches 0xcc4008.
        if ((dirtyFlags & 0xcc4008L) != 0) {
                // A null textModel leaves all four children at their defaults and unregisters
                // slots 3, 14, 18 and 19.
                ContentStateModel textModel = null;
                if (model != null) {
                    // read model.textModel
                    textModel = model.getTextModel();
                }


                // Each child keeps its own narrower mask inside the outer block, so a count change
                // re-reads only count, not hasContent, image or label.
                if ((dirtyFlags & 0xc00008L) != 0) {
                        ObservableBoolean hasContentField = null;
                        if (textModel != null) {
                            // read model.textModel.hasContent
                            hasContentField = textModel.hasContent;
                        }
                        updateRegistration(3, hasContentField);
                        if (hasContentField != null) {
                            modelHasContent = hasContentField.get();
                        }
                }
                if ((dirtyFlags & 0xc04000L) != 0) {
                        ObservableField<Bitmap> imageField = null;
                        if (textModel != null) {
                            // read model.textModel.image
                            imageField = textModel.image;
                        }
                        updateRegistration(14, imageField);
                        if (imageField != null) {
                            modelImage = imageField.get();
                        }
                }
                if ((dirtyFlags & 0xc40000L) != 0) {
                        ObservableInt countField = null;
                        if (textModel != null) {
                            // read model.textModel.count
                            countField = textModel.count;
                        }
                        updateRegistration(18, countField);
                        if (countField != null) {
                            textModelCount = countField.get();
                        }
                }
                if ((dirtyFlags & 0xc80000L) != 0) {
                        ObservableField<String> labelField = null;
                        if (textModel != null) {
                            // read model.textModel.label
                            labelField = textModel.label;
                        }
                        updateRegistration(19, labelField);
                        if (labelField != null) {
                            textModelLabel = labelField.get();
                        }
                }
        }
        // 0xd00000 is 0xc00000 | 0x100000, the bit for slot 20.
        if ((dirtyFlags & 0xd00000L) != 0) {
                ObservableInt imageWidthField = null;
                if (model != null) {
                    // read model.imageWidth
                    imageWidthField = model.getImageWidth();
                }
                updateRegistration(20, imageWidthField);
                if (imageWidthField != null) {
                    modelImageWidth = imageWidthField.get();
                }
        }
        // 0xe00000 is 0xc00000 | 0x200000, the bit for slot 21, the highest field bit.
        if ((dirtyFlags & 0xe00000L) != 0) {
                ObservableBoolean visibleFlagField = null;
                if (model != null) {
                    // read model.visibleFlag
                    visibleFlagField = model.getVisibleFlag();
                }
                updateRegistration(21, visibleFlagField);
                if (visibleFlagField != null) {
                    modelVisibleFlag = visibleFlagField.get();
                }
        }
    }
    // Views are written only after every read is done, and each write uses the same mask as its
    // read. A view is therefore touched only when its source value may have changed, and never
    // with a stale default from a read that was skipped.
    if ((dirtyFlags & 0xc00040L) != 0) {

        this.container.setBackgroundResource(modelBackgroundResource);
    }
    if ((dirtyFlags & 0xc02000L) != 0) {

        // detailText goes into titleText, and caption goes into subtitleText further down.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelDetailText);
    }
    if ((dirtyFlags & 0xc00100L) != 0) {

        this.titleText.setTextStyle(titleTextStyle);
    }
    if ((dirtyFlags & 0xe00000L) != 0) {

        // titleText's visibility follows visibleFlag, while the icon's visibility follows
        // textModel.hasContent below.
        app.binding2.ViewBindingAdapters.bindVisibility(this.titleText, modelVisibleFlag);
    }
    if ((dirtyFlags & 0xc00010L) != 0) {

        this.titleText.setAllowWrapping(modelDetailAllowWrapping);
    }
    if ((dirtyFlags & 0xc00200L) != 0) {

        // The same adapter sets the detail size on titleText here and the caption size on
        // subtitleText below.
        app.binding2.ViewBindingAdapters.bindOptionalTextSize(this.titleText, modelDetailTextSize);
    }
    if ((dirtyFlags & 0xc00004L) != 0) {

        this.titleText.setTextColourResource(modelTextColor);
    }
    if ((dirtyFlags & 0xc04000L) != 0) {

        // The icon gets both a bitmap from textModel.image and an image resource from
        // textModel.count. Their masks differ, so a single field change runs just one of them. On
        // a full rebind or a model change both run, with the bitmap set first.
        this.icon.setImageBitmap(modelImage);
    }
    if ((dirtyFlags & 0xc00008L) != 0) {

        app.binding2.ViewBindingAdapters.bindVisibility(this.icon, modelHasContent);
    }
    if ((dirtyFlags & 0xc40000L) != 0) {

        app.binding2.ViewBindingAdapters.bindImageResource(this.icon, textModelCount);
    }
    if ((dirtyFlags & 0xc01000L) != 0) {

        // sizeVisible drives bindLayoutCenterVertical on the icon only.
        app.binding2.ViewBindingAdapters.bindLayoutCenterVertical(this.icon, modelSizeVisible);
    }
    if ((dirtyFlags & 0xd00000L) != 0) {

        // For these two adapters the value comes before the view, unlike the other
        // ViewBindingAdapters calls. imageWidth feeds bindLayoutHeight here, and imageHeight feeds
        // bindLayoutWidth below.
        app.binding2.ViewBindingAdapters.bindLayoutHeight(modelImageWidth, this.icon);
    }
    if ((dirtyFlags & 0xc00020L) != 0) {

        app.binding2.ViewBindingAdapters.bindLayoutWidth(modelImageHeight, this.icon);
    }
    if ((dirtyFlags & 0xc20000L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, modelCaption);
    }
    if ((dirtyFlags & 0xc00400L) != 0) {

        this.subtitleText.setTextStyle(modelCaptionTextStyle);
    }
    if ((dirtyFlags & 0xc10000L) != 0) {

        this.subtitleText.setAllowWrapping(modelCaptionAllowWrapping);
    }
    if ((dirtyFlags & 0xc00080L) != 0) {

        // dividerVisible feeds bindLayoutCenterVertical on both subtitleText and toggle, so one
        // change to bit 0x80 re-runs both calls.
        app.binding2.ViewBindingAdapters.bindLayoutCenterVertical(this.subtitleText, modelDividerVisible);
        app.binding2.ViewBindingAdapters.bindLayoutCenterVertical(this.toggle, modelDividerVisible);
    }
    if ((dirtyFlags & 0xc00001L) != 0) {

        app.binding2.ViewBindingAdapters.bindOptionalTextSize(this.subtitleText, modelCaptionTextSize);
    }
    if ((dirtyFlags & 0xc00800L) != 0) {

        this.subtitleText.setTextColourResource(modelCaptionTextColor);
    }
    if ((dirtyFlags & 0xc00002L) != 0) {

        // Pushes switchOn into the toggle. The toggle's own changes travel the other way through
        // switchListener.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggle, modelSwitchOn);
    }
    if ((dirtyFlags & 0xc08000L) != 0) {

        // switchEnabled controls only whether the toggle is enabled, not its checked state.
        this.toggle.setEnabled(modelSwitchEnabled);
    }
    // Only invalidateAll sets 0x800000, so the listeners are installed on a full rebind and not on
    // each model change. The plain OnCheckedChangeListener is null; switchListener is the only
    // callback.
    if ((dirtyFlags & 0x800000L) != 0) {

        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggle, (android.widget.CompoundButton.OnCheckedChangeListener)null, this.switchListener);
    }
}
/**
 * Returns true while executeBindings has not yet taken any field, model or full-rebind bit.
 */
@Override
public boolean hasPendingBindings() {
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
        // Assigns rather than ORs. 0x800000 alone already matches every mask in executeBindings,
        // so any other pending bits would add nothing.
        dirtyFlags = 0x800000L;
  }
  requestRebind();
}

/**
 * localFieldId is the slot the observable was registered under in executeBindings. The matching
 * handler sets bit 1 << slot; for example, slot 13 (detailText) sets 0x2000. Every slot from 0 to
 * 21 has a case, and any other slot returns false.
 */
@Override
public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
  switch (localFieldId) {
    case 0 :
        return onChangeModelCaptionTextSize((androidx.databinding.ObservableInt) object, fieldId);
    case 1 :
        return onChangeModelSwitchOn((androidx.databinding.ObservableBoolean) object, fieldId);
    case 2 :
        return onChangeModelTextColor((androidx.databinding.ObservableInt) object, fieldId);
    case 3 :
        return onChangeModelTextModelHasContent((androidx.databinding.ObservableBoolean) object, fieldId);
    case 4 :
        return onChangeModelDetailAllowWrapping((androidx.databinding.ObservableBoolean) object, fieldId);
    case 5 :
        return onChangeModelImageHeight((androidx.databinding.ObservableInt) object, fieldId);
    case 6 :
        return onChangeModelBackgroundResource((androidx.databinding.ObservableInt) object, fieldId);
    case 7 :
        return onChangeModelDividerVisible((androidx.databinding.ObservableBoolean) object, fieldId);
    case 8 :
        return onChangeModelDetailTextStyle((androidx.databinding.ObservableInt) object, fieldId);
    case 9 :
        return onChangeModelDetailTextSize((androidx.databinding.ObservableInt) object, fieldId);
    case 10 :
        return onChangeModelCaptionTextStyle((androidx.databinding.ObservableInt) object, fieldId);
    case 11 :
        return onChangeModelCaptionTextColor((androidx.databinding.ObservableInt) object, fieldId);
    case 12 :
        return onChangeModelSizeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
    case 13 :
        return onChangeModelDetailText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    case 14 :
        return onChangeModelTextModelImage((androidx.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
    case 15 :
        return onChangeModelSwitchEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
    case 16 :
        return onChangeModelCaptionAllowWrapping((androidx.databinding.ObservableBoolean) object, fieldId);
    case 17 :
        return onChangeModelCaption((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    case 18 :
        return onChangeModelTextModelCount((androidx.databinding.ObservableInt) object, fieldId);
    case 19 :
        return onChangeModelTextModelLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    case 20 :
        return onChangeModelImageWidth((androidx.databinding.ObservableInt) object, fieldId);
    case 21 :
        return onChangeModelVisibleFlag((androidx.databinding.ObservableBoolean) object, fieldId);
  }
  return false;
}
private boolean onChangeModelCaptionTextSize(androidx.databinding.ObservableInt ModelCaptionTextSize, int fieldId) {
  // Only fieldId 0 marks the field dirty and returns true; any other fieldId is ignored and
  // returns false. Every handler below follows this shape with its own bit.
  if (fieldId == 0) {
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    return true;
  }
  return false;
}
private boolean onChangeModelSwitchOn(androidx.databinding.ObservableBoolean ModelSwitchOn, int fieldId) {
  // Bit 0x2 re-runs only the switchOn read and setChecked. A change that starts on the toggle
  // reaches here after SwitchListener writes it into the model.
  if (fieldId == 0) {
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    return true;
  }
  return false;
}
private boolean onChangeModelTextColor(androidx.databinding.ObservableInt ModelTextColor, int fieldId) {
  if (fieldId == 0) {
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    return true;
  }
  return false;
}
private boolean onChangeModelTextModelHasContent(androidx.databinding.ObservableBoolean ModelTextModelHasContent, int fieldId) {
  // 0x8 also matches the textModel mask 0xcc4008, so getTextModel is read again before hasContent.
  if (fieldId == 0) {
    synchronized(this) {
        dirtyFlags |= 0x8L;
    }
    return true;
  }
  return false;
}
private boolean onChangeModelDetailAllowWrapping(androidx.databinding.ObservableBoolean ModelDetailAllowWrapping, int fieldId) {
  if (fieldId == 0) {
    synchronized(this) {
        dirtyFlags |= 0x10L;
    }
    return true;
  }
  return false;
}
private boolean onChangeModelImageHeight(androidx.databinding.ObservableInt ModelImageHeight, int fieldId) {
  if (fieldId == 0) {
    synchronized(this) {
        dirtyFlags |= 0x20L;
    }
    return true;
  }
  return false;
}
private boolean onChangeModelBackgroundResource(androidx.databinding.ObservableInt ModelBackgroundResource, int fieldId) {
  if (fieldId == 0) {
    synchronized(this) {
        dirtyFlags |= 0x40L;
    }
    return true;
  }
  return false;
}
private boolean onChangeModelDividerVisible(androidx.databinding.ObservableBoolean ModelDividerVisible, int fieldId) {
  if (fieldId == 0) {
    synchronized(this) {
        dirtyFlags |= 0x80L;
    }
    return true;
  }
  return false;
}
private boolean onChangeModelDetailTextStyle(androidx.databinding.ObservableInt ModelDetailTextStyle, int fieldId) {
  if (fieldId == 0) {
    synchronized(this) {
        dirtyFlags |= 0x100L;
    }
    return true;
  }
  return false;
}
private boolean onChangeModelDetailTextSize(androidx.databinding.ObservableInt ModelDetailTextSize, int fieldId) {
  if (fieldId == 0) {
    synchronized(this) {
        dirtyFlags |= 0x200L;
    }
    return true;
  }
  return false;
}
private boolean onChangeModelCaptionTextStyle(androidx.databinding.ObservableInt ModelCaptionTextStyle, int fieldId) {
  if (fieldId == 0) {
    synchronized(this) {
        dirtyFlags |= 0x400L;
    }
    return true;
  }
  return false;
}
private boolean onChangeModelCaptionTextColor(androidx.databinding.ObservableInt ModelCaptionTextColor, int fieldId) {
  if (fieldId == 0) {
    synchronized(this) {
        dirtyFlags |= 0x800L;
    }
    return true;
  }
  return false;
}
private boolean onChangeModelSizeVisible(androidx.databinding.ObservableBoolean ModelSizeVisible, int fieldId) {
  if (fieldId == 0) {
    synchronized(this) {
        dirtyFlags |= 0x1000L;
    }
    return true;
  }
  return false;
}
private boolean onChangeModelDetailText(androidx.databinding.ObservableField<java.lang.String> ModelDetailText, int fieldId) {
  if (fieldId == 0) {
    synchronized(this) {
        dirtyFlags |= 0x2000L;
    }
    return true;
  }
  return false;
}
private boolean onChangeModelTextModelImage(androidx.databinding.ObservableField<android.graphics.Bitmap> ModelTextModelImage, int fieldId) {
  if (fieldId == 0) {
    synchronized(this) {
        // 0x4000 also lies inside 0xcc4008, so an image change re-reads textModel before reading
        // the bitmap.
        dirtyFlags |= 0x4000L;
    }
    return true;
  }
  return false;
}
private boolean onChangeModelSwitchEnabled(androidx.databinding.ObservableBoolean ModelSwitchEnabled, int fieldId) {
  if (fieldId == 0) {
    synchronized(this) {
        dirtyFlags |= 0x8000L;
    }
    return true;
  }
  return false;
}
private boolean onChangeModelCaptionAllowWrapping(androidx.databinding.ObservableBoolean ModelCaptionAllowWrapping, int fieldId) {
  if (fieldId == 0) {
    synchronized(this) {
        dirtyFlags |= 0x10000L;
    }
    return true;
  }
  return false;
}
private boolean onChangeModelCaption(androidx.databinding.ObservableField<java.lang.String> ModelCaption, int fieldId) {
  if (fieldId == 0) {
    synchronized(this) {
        dirtyFlags |= 0x20000L;
    }
    return true;
  }
  return false;
}
private boolean onChangeModelTextModelCount(androidx.databinding.ObservableInt ModelTextModelCount, int fieldId) {
  if (fieldId == 0) {
    synchronized(this) {
        // 0x40000 leads to getTextModel, then count, then bindImageResource on the icon.
        dirtyFlags |= 0x40000L;
    }
    return true;
  }
  return false;
}
private boolean onChangeModelTextModelLabel(androidx.databinding.ObservableField<java.lang.String> ModelTextModelLabel, int fieldId) {
  if (fieldId == 0) {
    synchronized(this) {
        dirtyFlags |= 0x80000L;
    }
    return true;
  }
  return false;
}
private boolean onChangeModelImageWidth(androidx.databinding.ObservableInt ModelImageWidth, int fieldId) {
  if (fieldId == 0) {
    synchronized(this) {
        // 0x100000 re-runs only the imageWidth read and the bindLayoutHeight call.
        dirtyFlags |= 0x100000L;
    }
    return true;
  }
  return false;
}
private boolean onChangeModelVisibleFlag(androidx.databinding.ObservableBoolean ModelVisibleFlag, int fieldId) {
  if (fieldId == 0) {
    synchronized(this) {
        // 0x200000 re-runs only the visibleFlag read and the titleText bindVisibility call.
        dirtyFlags |= 0x200000L;
    }
    return true;
  }
  return false;
}
/**
 * Accepts only variable id 4 and casts the value to SGCellDetailSwitchModel. Any other id returns
 * false and changes nothing; null is passed through as a null model.
 */
@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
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
   * Leaves switchListener null and dirtyFlags at zero. Only the private constructor creates the
   * listener and invalidates.
   */
  public SgCellDetailSwitchDnBindingImpl(Object bindingComponent, View root, RelativeLayout container,
      SGTextView titleText, ImageView icon, SGTextView subtitleText, SwitchCompat toggle) {
    super(bindingComponent, root, container, titleText, icon, subtitleText, toggle);
  }
  public SgCellDetailSwitchDnBindingImpl(View root, DataBindingComponent bindingComponent) {
      // Collects the layout's views into a 5-slot array, which the private constructor unpacks by
      // index.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  // The views of sg_cell_detail_switch_dn, by slot; the binding tags on them are cleared.
  private SgCellDetailSwitchDnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 0 is the container, 1 the icon, 2 the subtitle, 3 the title and 4 the toggle. A
      // layout whose views sit in other slots makes these casts throw.
      this(bindingComponent, root, (RelativeLayout) bindings[0], (SGTextView) bindings[3], (ImageView) bindings[1], (SGTextView) bindings[2], (SwitchCompat) bindings[4]);
      // Made only after this(...) returns, because the listener keeps a reference to this binding.
      switchListener = new SwitchListener(this);
      for (Object mapped : bindings) {
          // String.valueOf turns a null tag into "null", which does not start with "binding_", so
          // untagged views are left alone.
          if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
              ((View) mapped).setTag(null);
          }
      }
      // Marks the root view as belonging to this binding.
      setRootTag(root);
      // Must come last, after switchListener exists. The first executeBindings then does a full
      // rebind that reads every field and attaches the listener.
      invalidateAll();
  }
}
