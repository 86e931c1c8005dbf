/*
 * Binds a BusinessAccountCarouselDetailCardModel to the detail card views. Each of the model's ten
 * observable fields owns a bit in mDirtyFlags, and the model reference and a full refresh own two
 * more bits. onFieldChange sets a field's bit, while setDetailCardModel and invalidateAll set the
 * bits that refresh every view. executeBindings takes and clears the bits under the object's lock,
 * re-reads only what is dirty, moves observer registrations onto the current model's fields, and
 * then writes text, drawables, focus and click handlers. Taps on the two text views return through
 * onClick, which passes a click id to one of the model's MessageCallback actions.
 */
package telsara.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.accounts.viewmodel.MessageCallback;
import app.callback.BindingClickListener;
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountCarouselDetailCardModel;
import nz.co.belretro.droidbanking.styleguide.cells.card.logic.SGCardModel;
import nz.co.belretro.droidbanking.styleguide.cells.card.ui.SGCard;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Implementing ClickHandler lets both BindingClickListener instances call back into onClick here.
 * The two listeners are told apart by the source id each one receives at construction.
 */
public final class DetailCardBindingImpl extends AbstractDetailCardBinding implements BindingClickListener.ClickHandler {

  @NonNull
  public final SGCard mboundView1;

  @NonNull
  public final SGTextView mboundView2;

  @NonNull
  public final SGTextView mboundView4;

  @NonNull
  public final SGTextView mboundView6;

  @NonNull
  public final SGTextView mboundView7;

  /**
   * Set on primaryText and built with source id 2, so its taps reach the secondaryAction branch of
   * onClick.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback1;

  /**
   * Set on secondaryText with source id 1, which leads to the primaryAction branch.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback2;

  /**
   * Pending updates as a bit set, read and written under synchronized(this). The starting value of
   * -1 marks every bit dirty, but the constructor's invalidateAll replaces it with 0x800 at once.
   */
  public long mDirtyFlags = -1L;

  public DetailCardBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // mapBindings gathers the layout's 8 tagged views into an array by index: 0 is the root
    // FrameLayout, 1 the card, and 2 to 7 the text views.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
  }

  private DetailCardBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
    // Index 5 becomes primaryText and index 3 becomes secondaryText. The remaining indices are
    // kept in the mboundView fields below.
    super(bindingComponent, root, (SGTextView) bindings[5], (SGTextView) bindings[3]);
    // Once each view is held in a field its layout tag is no longer needed, so each bound view has
    // its tag reset.
    this.primaryText.setTag(null);
    ((FrameLayout) bindings[0]).setTag(null);
    this.mboundView1 = (SGCard) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (SGTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (SGTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (SGTextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (SGTextView) bindings[7];
    this.mboundView7.setTag(null);
    this.secondaryText.setTag(null);
    // Stores this binding on the root view so the binding can later be found from that view.
    setRootTag(root);
    // listeners
    mCallback1 = new BindingClickListener(this, 2);
    mCallback2 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit still set counts as pending, including a field change that has not yet been
      // applied.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x800 is the full-refresh bit. It lies inside every mask tested in executeBindings, so the
      // next pass rewrites every view.
      mDirtyFlags = 2048L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 4 is the variable id for detailCardModel and matches notifyPropertyChanged(4) below. Any
    // other id returns false to report that it was not handled.
    if (4 == variableId) {
      setDetailCardModel((BusinessAccountCarouselDetailCardModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setDetailCardModel(@Nullable
      BusinessAccountCarouselDetailCardModel detailCardModel) {
    // The 0x400 bit is in every mask of executeBindings. A new or null model therefore refreshes
    // every view and moves each registration off the old model's fields.
    this.mDetailCardModel = detailCardModel;
    synchronized(this) {
      mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration, 0 to 9, in the same order as the flag
    // bits. Unknown slots report no change.
    switch (localFieldId) {
      case 0: {
        return onChangeDetailCardModelIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
      }
      case 1: {
        return onChangeDetailCardModelFooterText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      }
      case 2: {
        return onChangeDetailCardModelTopLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      }
      case 3: {
        return onChangeDetailCardModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      }
      case 4: {
        return onChangeDetailCardModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      }
      case 5: {
        return onChangeDetailCardModelBodyText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      }
      case 6: {
        return onChangeDetailCardModelTopIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
      }
      case 7: {
        return onChangeDetailCardModelBottomLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      }
      case 8: {
        return onChangeDetailCardModelExpanded((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      }
      case 9: {
        return onChangeDetailCardModelShowBottomLabel((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      }
    }
    return false;
  }
  private boolean onChangeDetailCardModelIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> DetailCardModelIcon, int fieldId) {
    // fieldId 0 is the whole-object change that ObservableField.set reports. Only then is bit 0x1
    // set, and returning true makes the base class request a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDetailCardModelFooterText(androidx.databinding.ObservableField<java.lang.String> DetailCardModelFooterText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDetailCardModelTopLabel(androidx.databinding.ObservableField<java.lang.String> DetailCardModelTopLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDetailCardModelSubtitle(androidx.databinding.ObservableField<java.lang.String> DetailCardModelSubtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDetailCardModelTitle(androidx.databinding.ObservableField<java.lang.String> DetailCardModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDetailCardModelBodyText(androidx.databinding.ObservableField<java.lang.String> DetailCardModelBodyText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDetailCardModelTopIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> DetailCardModelTopIcon, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDetailCardModelBottomLabel(androidx.databinding.ObservableField<java.lang.String> DetailCardModelBottomLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x100 is tested with mask 0xd00, so only secondaryText's focus and click state follow it.
   */
  private boolean onChangeDetailCardModelExpanded(androidx.databinding.ObservableField<java.lang.Boolean> DetailCardModelExpanded, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x200 is tested with mask 0xe00 and drives primaryText's focus and click state.
   */
  private boolean onChangeDetailCardModelShowBottomLabel(androidx.databinding.ObservableField<java.lang.Boolean> DetailCardModelShowBottomLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed inside the lock. A change that arrives while views are
      // being written then sets fresh bits for a later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Locals start as null or false, so a null model or an observable holding null writes null
    // text, no drawable, or false.
    java.lang.String detailCardModelSubtitleGet = null;
    java.lang.String detailCardModelBodyTextGet = null;
    java.lang.String detailCardModelFooterTextGet = null;
    // The field is read once so every block in this pass works on the same model.
    BusinessAccountCarouselDetailCardModel detailCardModel = mDetailCardModel;
    boolean detailCardModelExpandedGet = false;
    java.lang.String detailCardModelTitleGet = null;
    android.graphics.drawable.Drawable detailCardModelIconGet = null;
    SGCardModel detailCardModelCard = null;
    java.lang.String detailCardModelTopLabelGet = null;
    android.graphics.drawable.Drawable detailCardModelTopIconGet = null;
    boolean detailCardModelShowBottomLabelGet = false;
    java.lang.String detailCardModelBottomLabelGet = null;

    // 0xfff covers all twelve bits; when none is set, no model field is read.
    if ((dirtyFlags & 0xfffL) != 0) {


        // Each mask is the field's own bit plus 0x400 and 0x800. For example, a title change gives
        // dirtyFlags 0x10, which hits 0xc10 but not 0xc01. So only the title is re-read and only
        // mboundView2 is updated.
        if ((dirtyFlags & 0xc01L) != 0) {
          ObservableField<Drawable> detailCardModelIcon = null;
          if (detailCardModel != null) {
            detailCardModelIcon = detailCardModel.icon;
          }
          // Moves the slot 0 observer onto the current model's icon field, or drops it when that
          // field or the model is null. Changes on a replaced model then no longer dirty this
          // binding.
          updateRegistration(0, detailCardModelIcon);
          if (detailCardModelIcon != null) {
            detailCardModelIconGet = detailCardModelIcon.get();
          }
        }
        if ((dirtyFlags & 0xc02L) != 0) {
          ObservableField<String> detailCardModelFooterText = null;
          if (detailCardModel != null) {
            detailCardModelFooterText = detailCardModel.footerText;
          }
          updateRegistration(1, detailCardModelFooterText);
          if (detailCardModelFooterText != null) {
            detailCardModelFooterTextGet = detailCardModelFooterText.get();
          }
        }
        if ((dirtyFlags & 0xc04L) != 0) {
          ObservableField<String> detailCardModelTopLabel = null;
          if (detailCardModel != null) {
            detailCardModelTopLabel = detailCardModel.topLabel;
          }
          updateRegistration(2, detailCardModelTopLabel);
          if (detailCardModelTopLabel != null) {
            detailCardModelTopLabelGet = detailCardModelTopLabel.get();
          }
        }
        if ((dirtyFlags & 0xc08L) != 0) {
          ObservableField<String> detailCardModelSubtitle = null;
          if (detailCardModel != null) {
            detailCardModelSubtitle = detailCardModel.subtitle;
          }
          updateRegistration(3, detailCardModelSubtitle);
          if (detailCardModelSubtitle != null) {
            detailCardModelSubtitleGet = detailCardModelSubtitle.get();
          }
        }
        if ((dirtyFlags & 0xc10L) != 0) {
          ObservableField<String> detailCardModelTitle = null;
          if (detailCardModel != null) {
            detailCardModelTitle = detailCardModel.title;
          }
          updateRegistration(4, detailCardModelTitle);
          if (detailCardModelTitle != null) {
            detailCardModelTitleGet = detailCardModelTitle.get();
          }
        }
        if ((dirtyFlags & 0xc20L) != 0) {
          ObservableField<String> detailCardModelBodyText = null;
          if (detailCardModel != null) {
            detailCardModelBodyText = detailCardModel.bodyText;
          }
          updateRegistration(5, detailCardModelBodyText);
          if (detailCardModelBodyText != null) {
            detailCardModelBodyTextGet = detailCardModelBodyText.get();
          }
        }
        if ((dirtyFlags & 0xc40L) != 0) {
          ObservableField<Drawable> detailCardModelTopIcon = null;
          if (detailCardModel != null) {
            detailCardModelTopIcon = detailCardModel.topIcon;
          }
          updateRegistration(6, detailCardModelTopIcon);
          if (detailCardModelTopIcon != null) {
            detailCardModelTopIconGet = detailCardModelTopIcon.get();
          }
        }
        if ((dirtyFlags & 0xc80L) != 0) {
          ObservableField<String> detailCardModelBottomLabel = null;
          if (detailCardModel != null) {
            detailCardModelBottomLabel = detailCardModel.bottomLabel;
          }
          updateRegistration(7, detailCardModelBottomLabel);
          if (detailCardModelBottomLabel != null) {
            detailCardModelBottomLabelGet = detailCardModelBottomLabel.get();
          }
        }
        // card is a plain field with no registration slot. It is re-read only when the model is
        // replaced or everything is invalidated.
        if ((dirtyFlags & 0xc00L) != 0) {
          if(detailCardModel != null) {
            detailCardModelCard = detailCardModel.card;
          }
        }
        if ((dirtyFlags & 0xd00L) != 0) {
          ObservableField<Boolean> detailCardModelExpanded = null;
          if (detailCardModel != null) {
            detailCardModelExpanded = detailCardModel.expanded;
          }
          updateRegistration(8, detailCardModelExpanded);
          // safeUnbox turns a null Boolean into false, so a missing model or empty field leaves
          // secondaryText unfocusable and unclickable.
          detailCardModelExpandedGet = ViewDataBinding.safeUnbox(detailCardModelExpanded != null ? detailCardModelExpanded.get() : null);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
          ObservableField<Boolean> detailCardModelShowBottomLabel = null;
          if (detailCardModel != null) {
            detailCardModelShowBottomLabel = detailCardModel.showBottomLabel;
          }
          updateRegistration(9, detailCardModelShowBottomLabel);
          detailCardModelShowBottomLabelGet = ViewDataBinding.safeUnbox(detailCardModelShowBottomLabel != null ? detailCardModelShowBottomLabel.get() : null);
        }
    }
    // View writes run after all reads and use the same masks, so each view is touched only when
    // one of its sources is dirty.
    if ((dirtyFlags & 0xc40L) != 0) {

      // primaryText takes topIcon as its end drawable and bottomLabel as its text.
      androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.primaryText, detailCardModelTopIconGet);
    }
    if ((dirtyFlags & 0xe00L) != 0) {

      this.primaryText.setFocusable(detailCardModelShowBottomLabelGet);
      // setOnClick attaches mCallback1 and sets clickable to the same flag. When showBottomLabel
      // is false, primaryText neither takes focus nor responds to taps.
      ViewBindingAdapter.setOnClick(this.primaryText, mCallback1, detailCardModelShowBottomLabelGet);
    }
    if ((dirtyFlags & 0xc80L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, detailCardModelBottomLabelGet);
    }
    if ((dirtyFlags & 0xc00L) != 0) {

      // The card model, which may be null, goes straight to the SGCard.
      this.mboundView1.setCardModel(detailCardModelCard);
    }
    if ((dirtyFlags & 0xc10L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, detailCardModelTitleGet);
    }
    if ((dirtyFlags & 0xc04L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, detailCardModelTopLabelGet);
    }
    if ((dirtyFlags & 0xc20L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, detailCardModelBodyTextGet);
    }
    if ((dirtyFlags & 0xc02L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, detailCardModelFooterTextGet);
    }
    if ((dirtyFlags & 0xc01L) != 0) {

      // secondaryText takes icon as its end drawable and subtitle as its text.
      androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.secondaryText, detailCardModelIconGet);
    }
    if ((dirtyFlags & 0xd00L) != 0) {

      this.secondaryText.setFocusable(detailCardModelExpandedGet);
      // expanded drives secondaryText's focus and clickability in the same way that
      // showBottomLabel drives primaryText.
      ViewBindingAdapter.setOnClick(this.secondaryText, mCallback2, detailCardModelExpandedGet);
    }
    if ((dirtyFlags & 0xc08L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, detailCardModelSubtitleGet);
    }
  }
  // callback impls
  @Override
  public final void onClick(int sourceId) {
    // localize variables for thread safety
    // detailCardModel != null
    boolean detailCardModelJavaLangObjectNull = false;
    // detailCardModel
    BusinessAccountCarouselDetailCardModel detailCardModel = mDetailCardModel;
    // detailCardModel.secondaryAction
    MessageCallback detailCardModelSecondaryAction = null;
    // detailCardModel.bottomLabelClickId
    java.lang.String detailCardModelBottomLabelClickId = null;
    // detailCardModel.secondaryAction != null
    boolean detailCardModelSecondaryActionJavaLangObjectNull = false;
    // detailCardModel.topLabelClickId
    java.lang.String detailCardModelTopLabelClickId = null;
    // detailCardModel.primaryAction
    MessageCallback detailCardModelPrimaryAction = null;
    // detailCardModel.primaryAction != null
    boolean detailCardModelPrimaryActionJavaLangObjectNull = false;



    // With a null model the tap does nothing; the action fields are read only inside this branch.
    detailCardModelJavaLangObjectNull = (detailCardModel) != (null);
    if (detailCardModelJavaLangObjectNull) {



      // sourceId is the id handed to BindingClickListener: 2 comes from primaryText and 1 from
      // secondaryText.
      switch(sourceId) {
        case 2: {
          // A tap on primaryText calls secondaryAction with bottomLabelClickId, the id for the
          // bottomLabel text that primaryText shows. A null action leaves the tap unhandled.
          detailCardModelSecondaryAction = detailCardModel.secondaryAction;

          detailCardModelSecondaryActionJavaLangObjectNull = (detailCardModelSecondaryAction) != (null);
          if (detailCardModelSecondaryActionJavaLangObjectNull) {

            detailCardModelBottomLabelClickId = detailCardModel.bottomLabelClickId;


            detailCardModelSecondaryAction.onLabelClicked(detailCardModelBottomLabelClickId);
          }
          break;
        }
        case 1: {
          // A tap on secondaryText calls primaryAction with topLabelClickId. A null action ends
          // the tap without a call.
          detailCardModelPrimaryAction = detailCardModel.primaryAction;

          detailCardModelPrimaryActionJavaLangObjectNull = (detailCardModelPrimaryAction) != (null);
          if (detailCardModelPrimaryActionJavaLangObjectNull) {

            detailCardModelTopLabelClickId = detailCardModel.topLabelClickId;


            detailCardModelPrimaryAction.onLabelClicked(detailCardModelTopLabelClickId);
          }
          break;
        }
      }
    }
  }
  /* flag mapping
      flag 0 (0x1L): detailCardModel.icon
      flag 1 (0x2L): detailCardModel.footerText
      flag 2 (0x4L): detailCardModel.topLabel
      flag 3 (0x8L): detailCardModel.subtitle
      flag 4 (0x10L): detailCardModel.title
      flag 5 (0x20L): detailCardModel.bodyText
      flag 6 (0x40L): detailCardModel.topIcon
      flag 7 (0x80L): detailCardModel.bottomLabel
      flag 8 (0x100L): detailCardModel.expanded
      flag 9 (0x200L): detailCardModel.showBottomLabel
      flag 10 (0x400L): detailCardModel
      flag 11 (0x800L): null
    flag mapping end*/
}
