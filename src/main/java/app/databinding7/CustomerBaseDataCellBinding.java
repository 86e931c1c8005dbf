/*
 * Keeps one cell's image view, container, guideline and four text views in step with twenty
 * observables reached through a CustomerBaseDataCellModel. Each observable owns one dirty bit from
 * 0x1 to 0x80000 and the matching local field id from 0 to 19; 0x100000 marks a new view model and
 * 0x200000 a full invalidate. setViewModel, invalidateAll and onFieldChange only set bits under
 * the lock and request a rebind. executeBindings takes and clears the bits, re-reads and
 * re-registers the observables whose masks match, and applies each value to its view. Every mask
 * includes both high bits, so a new view model or an invalidate refreshes everything.
 */
package app.databinding7;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.text.TextTypeBindingAdapter;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.customerdetails.logic.CustomerBaseDataCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextType;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import app.binding2.ContentStateModel;
import app.binding2.ViewBindingAdapters;

public final class CustomerBaseDataCellBinding extends CustomerBaseDataBinding {

  /**
   * Maps the transition-background view's id to slot 8, so mapBindings places that view in the
   * last entry of the nine-slot array.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Starts with all bits set until the constructor's invalidateAll replaces it with 0x200000.
   */
  public long dirtyFlags = -1L;

    static {
    viewIdMap.put(R.id.CustomerBaseDataCell_ImageTransitionBackground, 8);
  }

  public CustomerBaseDataCellBinding(@NonNull View root, @Nullable DataBindingComponent
      bindingComponent) {
    // Nine slots: slot 0 is the root ConstraintLayout, slots 1 to 7 go to the base class, and slot
    // 8 is filled through viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
  }

  private CustomerBaseDataCellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Slots 1 to 7 are cast to the view types the base class takes, so a layout whose views differ
    // in type would throw ClassCastException here.
    super(bindingComponent, root, (ImageView) bindings[2], (ConstraintLayout) bindings[1], (SGTextView) bindings[5], (SGTextView) bindings[4], (Guideline) bindings[6], (SGTextView) bindings[7], (SGTextView) bindings[3]);
    this.imageView.setTag(null);
    this.container.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.guideline.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.valueView.setTag(null);
    this.detailView.setTag(null);
    // The tags used to locate views are cleared after mapBindings, and the root is tied to this
    // binding.
    setRootTag(root);
    // With no view model yet, this first pass binds defaults: null text and text types, 0 for the
    // ints and 0.0F for the divider weight.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x200000 lies in every mask, so setting it alone selects every read and every view
        // update.
        dirtyFlags = 0x200000L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 4 is the id of the viewModel variable
    if (4 == variableId) {
      setViewModel((CustomerBaseDataCellModel) variable);
    }
    else {
      // Any other id returns false so the caller knows this layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable CustomerBaseDataCellModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x100000 is also in every mask, so a new view model, including null, re-reads all twenty
      // observables and moves each listener.
      dirtyFlags |= 0x100000L;
    }
    // Announces variable id 4 to this binding's own property listeners before scheduling the
    // rebind.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration in executeBindings, so case n sets
    // dirty bit 1 << n; for example, case 9, primaryText, sets 0x200. An id outside 0 to 19
    // returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelSecondaryVisibility((ObservableInt) object, fieldId);
      case 2 :
        return onChangeViewModelDetailsVisibility((ObservableInt) object, fieldId);
      case 3 :
        return onChangeViewModelQuaternaryText((ObservableField<CharSequence>) object, fieldId);
      case 4 :
        return onChangeViewModelSpacerDimen((ObservableInt) object, fieldId);
      case 5 :
        return onChangeViewModelLeadingPadding((ObservableInt) object, fieldId);
      case 6 :
        return onChangeViewModelBottomSpacing((ObservableInt) object, fieldId);
      case 7 :
        return onChangeViewModelPrimaryTextType((ObservableField<SGTextType>) object, fieldId);
      case 8 :
        return onChangeViewModelStatusTextType((ObservableField<SGTextType>) object, fieldId);
      case 9 :
        return onChangeViewModelPrimaryText((ObservableField<CharSequence>) object, fieldId);
      case 10 :
        return onChangeViewModelDetailsImage((ObservableField<Bitmap>) object, fieldId);
      case 11 :
        return onChangeViewModelDividerWeight((ObservableFloat) object, fieldId);
      case 12 :
        return onChangeViewModelPrimaryVisibility((ObservableInt) object, fieldId);
      case 13 :
        return onChangeViewModelStartSpacing((ObservableInt) object, fieldId);
      case 14 :
        return onChangeViewModelSecondaryTextType((ObservableField<SGTextType>) object, fieldId);
      case 15 :
        return onChangeViewModelTertiaryText((ObservableField<CharSequence>) object, fieldId);
      case 16 :
        return onChangeViewModelTertiaryTextType((ObservableField<SGTextType>) object, fieldId);
      case 17 :
        return onChangeViewModelDetailsImageEmptyImageRes((ObservableInt) object, fieldId);
      case 18 :
        return onChangeViewModelTopSpacing((ObservableInt) object, fieldId);
      case 19 :
        return onChangeViewModelSecondaryText((ObservableField<CharSequence>) object, fieldId);
    }
    return false;
  }

  /**
   * Bit 0x1. fieldId 0 means the observable's value changed, and returning true lets the base
   * class request a rebind; any other id is ignored. The subtitle becomes the container's
   * transition name.
   */
  private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * Bit 0x2 drives the title view's visibility.
   */
  private boolean onChangeViewModelSecondaryVisibility(ObservableInt ViewModelSecondaryVisibility,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * Bit 0x4 drives the container's visibility.
   */
  private boolean onChangeViewModelDetailsVisibility(ObservableInt ViewModelDetailsVisibility,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * Bit 0x8 drives the value view's text.
   */
  private boolean onChangeViewModelQuaternaryText(
      ObservableField<CharSequence> ViewModelQuaternaryText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * Bit 0x10 is passed to bindConstraintGuidePercent for the guideline.
   */
  private boolean onChangeViewModelSpacerDimen(ObservableInt ViewModelSpacerDimen, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * Bit 0x20 drives the value view's visibility.
   */
  private boolean onChangeViewModelLeadingPadding(ObservableInt ViewModelLeadingPadding,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * Bit 0x40 is passed to bindDrawableRight for the subtitle view.
   */
  private boolean onChangeViewModelBottomSpacing(ObservableInt ViewModelBottomSpacing,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * Bit 0x80 sets the detail view's text type.
   */
  private boolean onChangeViewModelPrimaryTextType(
      ObservableField<SGTextType> ViewModelPrimaryTextType, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * Bit 0x100 sets the title view's text type.
   */
  private boolean onChangeViewModelStatusTextType(
      ObservableField<SGTextType> ViewModelStatusTextType, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * Bit 0x200 feeds both the detail view's text and the image view's content description.
   */
  private boolean onChangeViewModelPrimaryText(
      ObservableField<CharSequence> ViewModelPrimaryText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * Bit 0x400 belongs to details.image rather than to a getter on the model, and it sets the image
   * view's bitmap.
   */
  private boolean onChangeViewModelDetailsImage(ObservableField<Bitmap> ViewModelDetailsImage,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x400L;
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * Bit 0x800 becomes the container's vertical bias.
   */
  private boolean onChangeViewModelDividerWeight(ObservableFloat ViewModelDividerWeight,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x800L;
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * Bit 0x1000 drives the subtitle view's visibility.
   */
  private boolean onChangeViewModelPrimaryVisibility(ObservableInt ViewModelPrimaryVisibility,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1000L;
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * Bit 0x2000 is passed to bindDrawableRight for the value view.
   */
  private boolean onChangeViewModelStartSpacing(ObservableInt ViewModelStartSpacing, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2000L;
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * Bit 0x4000 sets the subtitle view's text type.
   */
  private boolean onChangeViewModelSecondaryTextType(
      ObservableField<SGTextType> ViewModelSecondaryTextType, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4000L;
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * Bit 0x8000 drives the title view's text.
   */
  private boolean onChangeViewModelTertiaryText(
      ObservableField<CharSequence> ViewModelTertiaryText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8000L;
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * Bit 0x10000 sets the value view's text type.
   */
  private boolean onChangeViewModelTertiaryTextType(
      ObservableField<SGTextType> ViewModelTertiaryTextType, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10000L;
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * Bit 0x20000 belongs to details.emptyImageRes and is passed to bindImageResource for the image
   * view.
   */
  private boolean onChangeViewModelDetailsImageEmptyImageRes(
      ObservableInt ViewModelDetailsImageEmptyImageRes, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20000L;
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * Bit 0x40000 is passed to bindDrawableRight for the detail view.
   */
  private boolean onChangeViewModelTopSpacing(ObservableInt ViewModelTopSpacing, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40000L;
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * Bit 0x80000 drives the subtitle view's text.
   */
  private boolean onChangeViewModelSecondaryText(
      ObservableField<CharSequence> ViewModelSecondaryText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x80000L;
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are copied and cleared in one locked step, so a field change during this pass
      // sets a new bit for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Every local starts at null, 0 or 0.0F, and these defaults reach the views whenever the view
    // model or an observable is null.
    CharSequence viewModelPrimaryText = null;
    String viewModelSubtitle = null;
    float viewModelDividerWeight = 0.0F;
    ObservableField<CharSequence> viewModelTertiaryText = null;
    int viewModelLeadingPadding = 0;
    int viewModelDetailsImageEmptyImageRes = 0;
    CustomerBaseDataCellModel viewModel = this.viewModel;
    int viewModelDetailsVisibilityGet = 0;
    int viewModelTopSpacing = 0;
    ObservableInt viewModelPrimaryVisibility = null;
    ContentStateModel viewModelDetails = null;
    SGTextType viewModelPrimaryTextType = null;

    ObservableField<SGTextType> viewModelTertiaryTextType = null;
    ObservableInt viewModelDetailsImageEmptyImageRes1 = null;
    Bitmap viewModelDetailsImageGet = null;
    ObservableField<Bitmap> viewModelDetailsImage = null;
    ObservableField<SGTextType> viewModelStatusTextType = null;
    ObservableField<String> viewModelSubtitle1 = null;
    ObservableInt viewModelSpacerDimen1 = null;
    SGTextType viewModelTertiaryTextTypeGet = null;
    SGTextType viewModelSecondaryTextTypeGet = null;
    SGTextType viewModelStatusTextTypeGet = null;
    ObservableInt viewModelLeadingPadding1 = null;
    ObservableFloat viewModelDividerWeight1 = null;
    ObservableInt viewModelTopSpacing1 = null;
    ObservableField<CharSequence> viewModelSecondaryText1 = null;
    ObservableInt viewModelBottomSpacing = null;
    CharSequence viewModelTertiaryTextGet = null;
    ObservableField<CharSequence> viewModelPrimaryText1 = null;
    int viewModelBottomSpacing1 = 0;
    CharSequence viewModelQuaternaryTextGet = null;
    ObservableField<SGTextType> viewModelPrimaryTextType1 = null;
    ObservableInt viewModelSecondaryVisibility1 = null;
    ObservableInt viewModelStartSpacing = null;
    int viewModelStartSpacingGet = 0;
    ObservableField<SGTextType> viewModelSecondaryTextType1 = null;
    ObservableInt viewModelDetailsVisibility1 = null;
    ObservableField<CharSequence> viewModelQuaternaryText1 = null;
    CharSequence viewModelSecondaryTextGet = null;
    int viewModelPrimaryVisibilityGet = 0;
    int viewModelSpacerDimenGet = 0;
    int viewModelSecondaryVisibilityGet = 0;

    // 0x3fffff covers all 22 bits, so an empty snapshot skips every read.
    if ((dirtyFlags & 0x3fffffL) != 0) {


        // Each read block has one shape: fetch the observable from the model, re-register its slot
        // so the listener follows the current instance or is dropped on null, then read its value.
        if ((dirtyFlags & 0x300001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle1 = viewModel.getSubtitle();
                    }
            updateRegistration(0, viewModelSubtitle1);


                    if (viewModelSubtitle1 != null) {
                        // read viewModel.subtitle.get()
                        viewModelSubtitle = viewModelSubtitle1.get();
                    }
        }
        if ((dirtyFlags & 0x300002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.secondaryVisibility
                    viewModelSecondaryVisibility1 = viewModel.getSecondaryVisibility();
                }
            updateRegistration(1, viewModelSecondaryVisibility1);


                if (viewModelSecondaryVisibility1 != null) {
                    // read viewModel.secondaryVisibility.get()
                    viewModelSecondaryVisibilityGet = viewModelSecondaryVisibility1.get();
                }
        }
        if ((dirtyFlags & 0x300004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.detailsVisibility
                    viewModelDetailsVisibility1 = viewModel.getDetailsVisibility();
                }
            updateRegistration(2, viewModelDetailsVisibility1);


                if (viewModelDetailsVisibility1 != null) {
                    // read viewModel.detailsVisibility.get()
                    viewModelDetailsVisibilityGet = viewModelDetailsVisibility1.get();
                }
        }
        if ((dirtyFlags & 0x300008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.quaternaryText
                    viewModelQuaternaryText1 = viewModel.getQuaternaryText();
                }
            updateRegistration(3, viewModelQuaternaryText1);


                if (viewModelQuaternaryText1 != null) {
                    // read viewModel.quaternaryText.get()
                    viewModelQuaternaryTextGet = viewModelQuaternaryText1.get();
                }
        }
        if ((dirtyFlags & 0x300010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.spacerDimen
                    viewModelSpacerDimen1 = viewModel.getSpacerDimen();
                }
            updateRegistration(4, viewModelSpacerDimen1);


                if (viewModelSpacerDimen1 != null) {
                    // read viewModel.spacerDimen.get()
                    viewModelSpacerDimenGet = viewModelSpacerDimen1.get();
                }
        }
        if ((dirtyFlags & 0x300020L) != 0) {


                if (viewModel != null) {
                    // read viewModel.leadingPadding
                    viewModelLeadingPadding1 = viewModel.getLeadingPadding();
                }
            updateRegistration(5, viewModelLeadingPadding1);


                if (viewModelLeadingPadding1 != null) {
                    // read viewModel.leadingPadding.get()
                    viewModelLeadingPadding = viewModelLeadingPadding1.get();
                }
        }
        if ((dirtyFlags & 0x300040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bottomSpacing
                    viewModelBottomSpacing = viewModel.getBottomSpacing();
                }
            updateRegistration(6, viewModelBottomSpacing);


                if (viewModelBottomSpacing != null) {
                    // read viewModel.bottomSpacing.get()
                    viewModelBottomSpacing1 = viewModelBottomSpacing.get();
                }
        }
        if ((dirtyFlags & 0x300080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.primaryTextType
                    viewModelPrimaryTextType1 = viewModel.getPrimaryTextType();
                }
            updateRegistration(7, viewModelPrimaryTextType1);


                if (viewModelPrimaryTextType1 != null) {
                    // read viewModel.primaryTextType.get()
                    viewModelPrimaryTextType = viewModelPrimaryTextType1.get();
                }
        }
        if ((dirtyFlags & 0x300100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.statusTextType
                    viewModelStatusTextType = viewModel.getStatusTextType();
                }
            updateRegistration(8, viewModelStatusTextType);


                if (viewModelStatusTextType != null) {
                    // read viewModel.statusTextType.get()
                    viewModelStatusTextTypeGet = viewModelStatusTextType.get();
                }
        }
        if ((dirtyFlags & 0x300200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.primaryText
                    viewModelPrimaryText1 = viewModel.getPrimaryText();
                }
            updateRegistration(9, viewModelPrimaryText1);


                if (viewModelPrimaryText1 != null) {
                    // read viewModel.primaryText.get()
                    viewModelPrimaryText = viewModelPrimaryText1.get();
                }
        }
        // details is read here, ahead of the image and emptyImageRes blocks that use it. Its mask
        // 0x320400 is the union of their masks 0x300400 and 0x320000, so it is fetched only when
        // one of them will run. details itself has no registration, so swapping it on the model
        // triggers nothing until one of those bits, a new view model or a full invalidate.
        if ((dirtyFlags & 0x320400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.details
                    viewModelDetails = viewModel.getDetails();
                }
        }
        if ((dirtyFlags & 0x300800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dividerWeight
                    viewModelDividerWeight1 = viewModel.getDividerWeight();
                }
            updateRegistration(11, viewModelDividerWeight1);


                if (viewModelDividerWeight1 != null) {
                    // read viewModel.dividerWeight.get()
                    viewModelDividerWeight = viewModelDividerWeight1.get();
                }
        }
        if ((dirtyFlags & 0x301000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.primaryVisibility
                    viewModelPrimaryVisibility = viewModel.getPrimaryVisibility();
                }
            updateRegistration(12, viewModelPrimaryVisibility);


                if (viewModelPrimaryVisibility != null) {
                    // read viewModel.primaryVisibility.get()
                    viewModelPrimaryVisibilityGet = viewModelPrimaryVisibility.get();
                }
        }
        if ((dirtyFlags & 0x302000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.startSpacing
                    viewModelStartSpacing = viewModel.getStartSpacing();
                }
            updateRegistration(13, viewModelStartSpacing);


                if (viewModelStartSpacing != null) {
                    // read viewModel.startSpacing.get()
                    viewModelStartSpacingGet = viewModelStartSpacing.get();
                }
        }
        if ((dirtyFlags & 0x304000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.secondaryTextType
                    viewModelSecondaryTextType1 = viewModel.getSecondaryTextType();
                }
            updateRegistration(14, viewModelSecondaryTextType1);


                if (viewModelSecondaryTextType1 != null) {
                    // read viewModel.secondaryTextType.get()
                    viewModelSecondaryTextTypeGet = viewModelSecondaryTextType1.get();
                }
        }
        // Worked case: a tertiaryText change sets only 0x8000. The snapshot passes 0x3fffff, this
        // block's mask 0x308000 is the only read mask that matches, and below only the title
        // view's setText block, with the same mask, runs.
        if ((dirtyFlags & 0x308000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tertiaryText
                    viewModelTertiaryText = viewModel.getTertiaryText();
                }
            updateRegistration(15, viewModelTertiaryText);


                if (viewModelTertiaryText != null) {
                    // read viewModel.tertiaryText.get()
                    viewModelTertiaryTextGet = viewModelTertiaryText.get();
                }
        }
        if ((dirtyFlags & 0x310000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tertiaryTextType
                    viewModelTertiaryTextType = viewModel.getTertiaryTextType();
                }
            updateRegistration(16, viewModelTertiaryTextType);


                if (viewModelTertiaryTextType != null) {
                    // read viewModel.tertiaryTextType.get()
                    viewModelTertiaryTextTypeGet = viewModelTertiaryTextType.get();
                }
        }
        if ((dirtyFlags & 0x340000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.topSpacing
                    viewModelTopSpacing1 = viewModel.getTopSpacing();
                }
            updateRegistration(18, viewModelTopSpacing1);


                if (viewModelTopSpacing1 != null) {
                    // read viewModel.topSpacing.get()
                    viewModelTopSpacing = viewModelTopSpacing1.get();
                }
        }

        // This block and the next come after every direct read because both dereference
        // viewModelDetails from the earlier block.
        if ((dirtyFlags & 0x300400L) != 0) {

                if (viewModelDetails != null) {
                    // read viewModel.details.image
                    viewModelDetailsImage = viewModelDetails.image;
                }
            updateRegistration(10, viewModelDetailsImage);


                if (viewModelDetailsImage != null) {
                    // read viewModel.details.image.get()
                    viewModelDetailsImageGet = viewModelDetailsImage.get();
                }
        }
        if ((dirtyFlags & 0x320000L) != 0) {

                if (viewModelDetails != null) {
                    // read viewModel.details.emptyImageRes
                    viewModelDetailsImageEmptyImageRes1 = viewModelDetails.emptyImageRes;
                }
            updateRegistration(17, viewModelDetailsImageEmptyImageRes1);


                if (viewModelDetailsImageEmptyImageRes1 != null) {
                    // read viewModel.details.emptyImageRes.get()
                    viewModelDetailsImageEmptyImageRes = viewModelDetailsImageEmptyImageRes1.get();
                }
        }
        if ((dirtyFlags & 0x380000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.secondaryText
                    viewModelSecondaryText1 = viewModel.getSecondaryText();
                }
            updateRegistration(19, viewModelSecondaryText1);


                if (viewModelSecondaryText1 != null) {
                    // read viewModel.secondaryText.get()
                    viewModelSecondaryTextGet = viewModelSecondaryText1.get();
                }
        }
    }
    // Each view update reuses exactly the mask of the read that produced its value, so a view is
    // touched only when its source changed or on a view-model or full pass.
    if ((dirtyFlags & 0x300200L) != 0) {

        // Content description is set only from SDK 4; null primary text clears both the
        // description and the detail view's text.
        if(getBuildSdkInt() >= 4) { 
            this.imageView.setContentDescription(viewModelPrimaryText);
        }
        TextViewBindingAdapter.setText(this.detailView, viewModelPrimaryText);
    }
    // On a view-model or full pass this block and the next both run, with bindImageResource
    // applied after setImageBitmap.
    if ((dirtyFlags & 0x300400L) != 0) {

        this.imageView.setImageBitmap(viewModelDetailsImageGet);
    }
    if ((dirtyFlags & 0x320000L) != 0) {

        ViewBindingAdapters.bindImageResource(this.imageView, viewModelDetailsImageEmptyImageRes);
    }
    if ((dirtyFlags & 0x300001L) != 0) {

        // setTransitionName exists from API 21, so on older devices the subtitle is still read and
        // observed but never applied.
        if(getBuildSdkInt() >= 21) { 
            this.container.setTransitionName(viewModelSubtitle);
        }
    }
    if ((dirtyFlags & 0x300004L) != 0) {

        // The raw int goes straight to setVisibility, so the model must hold View.VISIBLE,
        // INVISIBLE or GONE; a null observable gives 0, which is View.VISIBLE.
        this.container.setVisibility(viewModelDetailsVisibilityGet);
    }
    // The cast requires the container's layout params to be ConstraintLayout.LayoutParams, or it
    // throws ClassCastException. requestLayout is needed because writing the field alone starts no
    // new layout pass.
    if ((dirtyFlags & 0x300800L) != 0) {

        ((ConstraintLayout.LayoutParams) this.container.getLayoutParams()).verticalBias = viewModelDividerWeight;
        this.container.requestLayout();
    }
    if ((dirtyFlags & 0x300002L) != 0) {

        this.titleView.setVisibility(viewModelSecondaryVisibilityGet);
    }
    if ((dirtyFlags & 0x308000L) != 0) {

        TextViewBindingAdapter.setText(this.titleView, viewModelTertiaryTextGet);
    }
    // A null statusTextType observable passes a null type to the adapter.
    if ((dirtyFlags & 0x300100L) != 0) {

        TextTypeBindingAdapter.bindTextType(this.titleView, viewModelStatusTextTypeGet);
    }
    if ((dirtyFlags & 0x301000L) != 0) {

        this.subtitleView.setVisibility(viewModelPrimaryVisibilityGet);
    }
    if ((dirtyFlags & 0x380000L) != 0) {

        TextViewBindingAdapter.setText(this.subtitleView, viewModelSecondaryTextGet);
    }
    if ((dirtyFlags & 0x300040L) != 0) {

        ViewBindingAdapters.bindDrawableRight(this.subtitleView, viewModelBottomSpacing1);
    }
    if ((dirtyFlags & 0x304000L) != 0) {

        TextTypeBindingAdapter.bindTextType(this.subtitleView, viewModelSecondaryTextTypeGet);
    }
    if ((dirtyFlags & 0x300010L) != 0) {

        // The int from spacerDimen goes to bindConstraintGuidePercent as it is, and a null
        // observable gives 0.
        ViewBindingAdapters.bindConstraintGuidePercent(this.guideline, viewModelSpacerDimenGet);
    }
    if ((dirtyFlags & 0x300008L) != 0) {

        TextViewBindingAdapter.setText(this.valueView, viewModelQuaternaryTextGet);
    }
    if ((dirtyFlags & 0x302000L) != 0) {

        ViewBindingAdapters.bindDrawableRight(this.valueView, viewModelStartSpacingGet);
    }
    if ((dirtyFlags & 0x310000L) != 0) {

        TextTypeBindingAdapter.bindTextType(this.valueView, viewModelTertiaryTextTypeGet);
    }
    if ((dirtyFlags & 0x300020L) != 0) {

        // As with the other visibility setters, a null observable yields 0, View.VISIBLE.
        this.valueView.setVisibility(viewModelLeadingPadding);
    }
    if ((dirtyFlags & 0x340000L) != 0) {

        // A null topSpacing observable passes 0 to bindDrawableRight.
        ViewBindingAdapters.bindDrawableRight(this.detailView, viewModelTopSpacing);
    }
    if ((dirtyFlags & 0x300080L) != 0) {

        // The detail view's text type is applied after its drawable in the same pass when both
        // bits are set.
        TextTypeBindingAdapter.bindTextType(this.detailView, viewModelPrimaryTextType);
    }
  }
}
