/*
 * Binds an icon-button model's state to a label, an icon, a clickable container and a FrameLayout
 * background. The model supplies an icon state whose six observable fields each own one bit of
 * mDirtyFlags, 0x1 to 0x20; 0x40 marks a new model and 0x80 a full refresh. executeBindings takes
 * and clears the bits, re-reads the flagged fields and applies them. Clicks on the container come
 * back through onClick to the model's listener.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import nz.co.belretro.droidbanking.styleguide.cells.iconbutton.logic.SGIconButtonModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class SgIconButtonBindingImpl extends IconButtonBinding implements BindingClickListener.Listener {
  public long mDirtyFlags = -1L;
  @NonNull
  public final FrameLayout mboundView1;
  @Nullable
  public final BindingClickListener mCallback4;

  public SgIconButtonBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // mapBindings returns the four tagged views by binding index for the private constructor to
    // unpack.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  // Receives the tagged views of the layout, mapped once.
  private SgIconButtonBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root
        , (SGTextView) bindings[3]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[0]
        );
    // The views are held in fields now, so their binding tags are cleared.
    this.label.setTag(null);
    this.icon.setTag(null);
    this.container.setTag(null);
    this.mboundView1 = (FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    mCallback4 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void onClick(int variable) {
    // The listener is fetched from the model on each click, so a null model or a null listener
    // makes the click a no-op.
    SGIconButtonModel model = this.model;
    if (model != null) {
      SGIconButtonModel.Listener mModelListener = model.getListener();
      if (mModelListener != null) {
        mModelListener.onTriggered();
      }
    }
  }

  @Override
  public final void setModel(@Nullable SGIconButtonModel Model) {
    this.model = Model;
    synchronized(this) {
      // 0x40 is in every read mask, each being 0xc0 plus one field bit, so all six fields are
      // re-read from the new state and their registrations move over.
      mDirtyFlags |= 0x40L;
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
    int modelIconStateGetTextColourResGet = 0;
    java.lang.String modelIconStateGetContentDescriptionGet1 = null;
    boolean modelIconStateGetContentDescriptionGet = false;
    boolean modelIconStateEnabled = false;
    int modelIconStateGetIconResGet = 0;
    int textStyleGet = 0;
    int rippleBackgroundResGet1 = 0;
    SGIconButtonModel model = this.model;

    if ((dirtyFlags & 0xffL) != 0) {
      // The state object itself is not registered, so only setModel or invalidateAll makes the
      // binding read a state that is swapped on the same model.
      SGIconButtonModel.IconState modelIconState = model != null ? model.getState() : null;

      // Example: enabled changes and its handler sets 0x1; only 0xc1 contains that bit, so only
      // this read and container.setEnabled run.
      if ((dirtyFlags & 0xc1L) != 0) {
          ObservableBoolean enabled = modelIconState != null ? modelIconState.getEnabled() : null;
          updateRegistration(0, enabled);
          if (enabled != null) {
            modelIconStateEnabled = enabled.get();
          }
      }
      if ((dirtyFlags & 0xc2L) != 0) {
          ObservableInt rippleBackgroundRes = modelIconState != null ? modelIconState.getRippleBackgroundRes() : null;
          updateRegistration(1, rippleBackgroundRes);
          if (rippleBackgroundRes != null) {
            rippleBackgroundResGet1 = rippleBackgroundRes.get();
          }
      }
      if ((dirtyFlags & 0xc4L) != 0) {
          ObservableInt iconRes = modelIconState != null ? modelIconState.getIconRes() : null;
          updateRegistration(2, iconRes);
          if (iconRes != null) {
            modelIconStateGetIconResGet = iconRes.get();
          }
      }
      if ((dirtyFlags & 0xc8L) != 0) {
          ObservableInt textStyle = modelIconState != null ? modelIconState.getTextStyle() : null;
          updateRegistration(3, textStyle);
          if (textStyle != null) {
            textStyleGet = textStyle.get();
          }
      }
      if ((dirtyFlags & 0xd0L) != 0) {
          ObservableField<Integer> textColourRes = modelIconState != null ? modelIconState.getTextColourRes() : null;
          updateRegistration(4, textColourRes);
          // safeUnbox turns a null Integer, or a null field, into 0 before it reaches
          // setTextColourResource.
          modelIconStateGetTextColourResGet = ViewDataBinding.safeUnbox(textColourRes != null ? textColourRes.get() : null);
      }
      if ((dirtyFlags & 0xe0L) != 0) {
          ObservableField<String> contentDescription = modelIconState != null ? modelIconState.getContentDescription() : null;
          updateRegistration(5, contentDescription);
          if (contentDescription != null) {
            modelIconStateGetContentDescriptionGet1 = contentDescription.get();
          }
          // The label is shown only when the description text is non-null.
          modelIconStateGetContentDescriptionGet = (modelIconStateGetContentDescriptionGet1 != null);
      }
    }
    if ((dirtyFlags & 0xc8L) != 0) {
        this.label.setTextStyle(textStyleGet);
    }
    if ((dirtyFlags & 0xe0L) != 0) {
        // The description is also the label's visible text, and a null description hides the
        // label.
        TextViewBindingAdapter.setText(this.label, modelIconStateGetContentDescriptionGet1);
        ViewBindingAdapters.bindVisibility(this.label, modelIconStateGetContentDescriptionGet);
    }
    if ((dirtyFlags & 0xd0L) != 0) {
        this.label.setTextColourResource(modelIconStateGetTextColourResGet);
    }
    if ((dirtyFlags & 0xc4L) != 0) {
        this.icon.setImageResource(modelIconStateGetIconResGet);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
        this.container.setEnabled(modelIconStateEnabled);
    }
    // The relay is attached only on a full refresh; it reads this.model at click time, so a new
    // model needs no reattachment.
    if ((dirtyFlags & 0x80L) != 0) {
        this.container.setOnClickListener(mCallback4);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
        // On Android, setBackgroundResource(0) removes the background, which is what a null state
        // or null field produces.
        this.mboundView1.setBackgroundResource(rippleBackgroundResGet1);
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
        // Replaces the bits with the full-refresh bit, which every mask in executeBindings
        // contains.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (4 == variableId) {
                setModel((SGIconButtonModel) variable);
      }
      else  {
        variableSet = false;
      }

    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateRegistration calls: 0 for enabled through 5 for
    // contentDescription. Returning true schedules a rebind.
    switch (localFieldId) {
        case 0 :
            return onChangeModelIconStateEnabled((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeModelIconStateRippleBackgroundRes((ObservableInt) object, fieldId);
        case 2 :
            return onChangeModelIconStateIconRes((ObservableInt) object, fieldId);
        case 3 :
            return onChangeModelIconStateTextStyle((ObservableInt) object, fieldId);
        case 4 :
            return onChangeModelIconStateTextColourRes((ObservableField<java.lang.Integer>) object, fieldId);
        case 5 :
            return onChangeModelIconStateContentDescription((ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelIconStateEnabled(ObservableBoolean ModelIconStateEnabled, int fieldId) {
    // Each handler reacts only to field id 0, the whole-value change; it ORs in 1 shifted left by
    // its slot number and returns true, and it returns false for any other id.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
        return false;
  }
  private boolean onChangeModelIconStateRippleBackgroundRes(ObservableInt ModelIconStateRippleBackgroundRes, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
        return false;
  }
  private boolean onChangeModelIconStateIconRes(ObservableInt ModelIconStateIconRes, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
        return false;
  }
  private boolean onChangeModelIconStateTextStyle(ObservableInt ModelIconStateTextStyle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
        return false;
  }
  private boolean onChangeModelIconStateTextColourRes(ObservableField<java.lang.Integer> ModelIconStateTextColourRes, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
        return false;
  }
  private boolean onChangeModelIconStateContentDescription(ObservableField<java.lang.String> ModelIconStateContentDescription, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
        return false;
  }
}
