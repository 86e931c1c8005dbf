/*
 * Binds a dismissible notification cell to an SGCellDismissibleNotificationModel, whose nine
 * observable fields drive the text, icon, backgrounds, line count, font and visibility of the
 * views. setModel and each observable change set bits in dirtyFlags. executeBindings takes and
 * clears those bits, reads only the fields whose bit (or the model or invalidate-all bit) is set,
 * re-registers observers on them and pushes the values to the views. Two click listeners are
 * created once and attached only on a full invalidation; when clicked, they look up the current
 * model's callback.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGCellDismissibleNotificationModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class SgCellDismissibleNotificationBindingImpl extends DismissibleNotificationBinding
    implements BindingClickListener.Listener {

  /**
   * Maps the view id R.id.dismiss to binding slot 6, so mapBindings places that view at index 6 of
   * the 7 slots it fills.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dismiss, 6);
  }
  /**
   * Bits 0x1 to 0x100 mark the nine observables in registration order: fontRes, visible,
   * backgroundRes, message, actionText, iconRes, maxLines, pressedRes, dismissible. 0x200 marks a
   * new model and 0x400 a full invalidation; the constructor's invalidateAll replaces the all-ones
   * start value.
   */
  public long dirtyFlags = 0xffffffffffffffffL;
  /**
   * Both listeners are built once in the constructor and carry the ids 1 and 2 that onClick
   * switches on.
   */
  @Nullable
  public final BindingClickListener dismissListener;
  @Nullable
  public final BindingClickListener actionListener;

  public SgCellDismissibleNotificationBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private SgCellDismissibleNotificationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root,
        (FrameLayout) bindings[5],
        (ImageView) bindings[2],
        (RelativeLayout) bindings[1],
        (SGTextView) bindings[4],
        (SGTextView) bindings[3]
    );
    final ImageView dismissView;
    container.setTag(null);
    this.dismissIcon.setTag(null);
    this.dismissButton.setTag(null);
    dismissView = (ImageView) bindings[6];
    ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
    constraintLayout0.setTag(null);
    this.titleText.setTag(null);
    this.messageText.setTag(null);
    setRootTag(root);
    // Created before invalidateAll so that they are ready for the pass handling bit 0x400, which
    // is the only case in which executeBindings attaches them.
    dismissListener = new BindingClickListener(this, 1);
    actionListener = new BindingClickListener(this, 2);
    invalidateAll();
  }

  // source 1 is the dismiss button, source 2 the container
  @Override
  public final void onClick(int sourceId) {
    // The model and its listener are read when the click happens, so swapping the model takes
    // effect without reattaching listeners. A null model or a null listener makes the click do
    // nothing.
    switch (sourceId) {
      case 1: {
        final SGCellDismissibleNotificationModel model = this.model;

        if (model != null) {
          SGCellDismissibleNotificationModel.DismissCallback listener = model.listener;

          if (listener != null) {
            listener.onAction();
          }
        }
        break;
      }
      case 2: {
        final SGCellDismissibleNotificationModel model = this.model;

        if (model != null) {
          SGCellDismissibleNotificationModel.DismissCallback listener = model.listener;

          if (listener != null) {
            listener.onDismiss();
          }
        }
        break;
      }
    }
  }

  @Override
  public final void setModel(
      @Nullable SGCellDismissibleNotificationModel model) {
    // The model is stored before bit 0x200 is raised, so the next executeBindings reads the new
    // model. Because 0x200 is in every field mask, all nine fields are read and re-registered.
    // Property id 4 is the id setVariable accepts. Click listeners are not reattached, since 0x400
    // is not set.
    this.model = model;
    synchronized(this) {
      dirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Snapshotting and zeroing the flags under the lock means a change that arrives while the
    // views are being updated sets fresh bits and is handled by the next pass instead of being
    // lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Each value starts at 0, false or null and keeps that default when the model or its
    // observable is null. A null model therefore pushes null text, zero resource ids and zero max
    // lines to the views.
    int modelFontResGetFontRes10 = 0;
    boolean modelVisibleGet3 = false;
    nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGCellDismissibleNotificationModel model = this.model;
    int modelBackgroundResGetBackgroundRes0 = 0;
    int pressedRes = 0;
    boolean dismissible = false;
    java.lang.String modelTitleGet4 = null;
    java.lang.String modelMessageGet7 = null;
    int iconRes = 0;
    int maxLines = 0;

    // 0x7ff is the union of all eleven bits. Each block below masks its own field bit together
    // with 0x200 and 0x400; for example, 0x601 is 0x400 | 0x200 | 0x1 for fontRes.
    if ((dirtyFlags & 0x7ffL) != 0) {


      if ((dirtyFlags & 0x601L) != 0) {

            // read model.fontRes
            androidx.databinding.ObservableInt modelFontRes = null;
            if (model != null) {
              modelFontRes = model.fontRes;
            }
            // Registering local field 0 moves the observer from any previously registered
            // ObservableInt to this one, or only detaches it when this one is null. Its changes
            // come back through onFieldChange with local id 0.
            updateRegistration(0, modelFontRes);


            // read model.fontRes.get()
            if (modelFontRes != null) {
              modelFontResGetFontRes10 = modelFontRes.get();
            }
      }
      if ((dirtyFlags & 0x602L) != 0) {

            // read model.visible
            androidx.databinding.ObservableBoolean modelVisible = null;
            if (model != null) {
              modelVisible = model.visible;
            }
            updateRegistration(1, modelVisible);


            // read model.visible.get()
            if (modelVisible != null) {
              modelVisibleGet3 = modelVisible.get();
            }
      }
      if ((dirtyFlags & 0x604L) != 0) {

            // read model.backgroundRes
            androidx.databinding.ObservableInt modelBackgroundRes = null;
            if (model != null) {
              modelBackgroundRes = model.backgroundRes;
            }
            updateRegistration(2, modelBackgroundRes);


            // read model.backgroundRes.get()
            if (modelBackgroundRes != null) {
              modelBackgroundResGetBackgroundRes0 = modelBackgroundRes.get();
            }
      }
      if ((dirtyFlags & 0x608L) != 0) {

            // read model.message
            androidx.databinding.ObservableField<java.lang.String> modelMessage = null;
            if (model != null) {
              modelMessage = model.message;
            }
            updateRegistration(3, modelMessage);


            // read model.message.get()
            if (modelMessage != null) {
              modelMessageGet7 = modelMessage.get();
            }
      }
      if ((dirtyFlags & 0x610L) != 0) {

            // read model.actionText
            androidx.databinding.ObservableField<java.lang.String> modelTitle = null;
            if (model != null) {
              modelTitle = model.actionText;
            }
            // Slot 4 observes model.actionText, and its value is written into titleText further
            // down.
            updateRegistration(4, modelTitle);


            // read model.actionText.get()
            if (modelTitle != null) {
              modelTitleGet4 = modelTitle.get();
            }
      }
      if ((dirtyFlags & 0x620L) != 0) {

            // read model.iconRes
            androidx.databinding.ObservableInt modelIconRes = null;
            if (model != null) {
              modelIconRes = model.iconRes;
            }
            updateRegistration(5, modelIconRes);


            // read model.iconRes.get()
            if (modelIconRes != null) {
              iconRes = modelIconRes.get();
            }
      }
      if ((dirtyFlags & 0x640L) != 0) {

            // read model.maxLines
            androidx.databinding.ObservableInt modelMaxLines = null;
            if (model != null) {
              modelMaxLines = model.maxLines;
            }
            updateRegistration(6, modelMaxLines);


            // read model.maxLines.get()
            if (modelMaxLines != null) {
              maxLines = modelMaxLines.get();
            }
      }
      if ((dirtyFlags & 0x680L) != 0) {

            // read model.pressedRes
            androidx.databinding.ObservableInt modelPressedRes = null;
            if (model != null) {
              modelPressedRes = model.pressedRes;
            }
            updateRegistration(7, modelPressedRes);


            // read model.pressedRes.get()
            if (modelPressedRes != null) {
              pressedRes = modelPressedRes.get();
            }
      }
      if ((dirtyFlags & 0x700L) != 0) {

            // read model.dismissible
            androidx.databinding.ObservableBoolean modelDismissible = null;
            if (model != null) {
              modelDismissible = model.dismissible;
            }
            updateRegistration(8, modelDismissible);


            // read model.dismissible.get()
            if (modelDismissible != null) {
              dismissible = modelDismissible.get();
            }
      }
    }
    // Each setter runs only when its own mask matched, so one changed field touches only the view
    // properties fed by that field.
    if ((dirtyFlags & 0x680L) != 0) {
      this.container.setBackgroundResource(pressedRes);
    }
    // Only bit 0x400 attaches the click listeners, so this happens on invalidateAll and not on
    // setModel or a field change.
    if ((dirtyFlags & 0x400L) != 0) {
      this.container.setOnClickListener(actionListener);
      this.dismissButton.setOnClickListener(dismissListener);
    }
    if ((dirtyFlags & 0x620L) != 0) {
      this.dismissIcon.setImageResource(iconRes);
    }
    // For example, if only model.dismissible changed, dirtyFlags is 0x100, so only the 0x700
    // blocks run and only dismissIcon's visibility is rebound.
    if ((dirtyFlags & 0x700L) != 0) {
      ViewBindingAdapters.bindVisibility(this.dismissIcon, dismissible);
    }
    if ((dirtyFlags & 0x604L) != 0) {
      this.dismissButton.setBackgroundResource(modelBackgroundResGetBackgroundRes0);
    }
    if ((dirtyFlags & 0x610L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, modelTitleGet4);
    }
    if ((dirtyFlags & 0x602L) != 0) {
      ViewBindingAdapters.bindVisibility(this.titleText, modelVisibleGet3);
    }
    if ((dirtyFlags & 0x640L) != 0) {
      this.messageText.setMaxLines(maxLines);
    }
    if ((dirtyFlags & 0x608L) != 0) {
      TextViewBindingAdapter.setText(this.messageText, modelMessageGet7);
    }
    if ((dirtyFlags & 0x601L) != 0) {
      this.messageText.setTextStyle(modelFontResGetFontRes10);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // Any set bit, whether from a field change, setModel or invalidateAll, counts as a pending
    // rebind.
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
            // This assigns 0x400 rather than ORing it in. Every mask includes 0x400, so this one
            // bit already forces every field read, every view update and the listener attachment.
            dirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration in executeBindings. Returning true
    // makes ViewDataBinding schedule a rebind; unknown ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeModelFontRes((androidx.databinding.ObservableInt) object, fieldId);
      case 1 :
        return onChangeModelVisible((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeModelBackgroundRes((androidx.databinding.ObservableInt) object, fieldId);
      case 3 :
        return onChangeModelMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 5 :
        return onChangeModelIconRes((androidx.databinding.ObservableInt) object, fieldId);
      case 6 :
        return onChangeModelMaxLines((androidx.databinding.ObservableInt) object, fieldId);
      case 7 :
        return onChangeModelPressedRes((androidx.databinding.ObservableInt) object, fieldId);
      case 8 :
        return onChangeModelDismissible((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelFontRes(androidx.databinding.ObservableInt ModelFontRes,
      int fieldId) {
    // fieldId 0 is the id an observable value holder reports when its whole value changes; any
    // other id is ignored and leaves the flags unchanged.
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelVisible(androidx.databinding.ObservableBoolean ModelVisible,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelBackgroundRes(androidx.databinding.ObservableInt ModelBackgroundRes,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelMessage(androidx.databinding.ObservableField<java.lang.String> ModelMessage,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelTitle(androidx.databinding.ObservableField<java.lang.String> ModelTitle,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelIconRes(androidx.databinding.ObservableInt ModelIconRes,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelMaxLines(androidx.databinding.ObservableInt ModelMaxLines,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelPressedRes(androidx.databinding.ObservableInt ModelPressedRes,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelDismissible(androidx.databinding.ObservableBoolean ModelDismissible,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only variable id 4, the model, is accepted; any other id returns false. A value of the wrong
    // type fails with a ClassCastException at the cast.
    boolean variableSet = true;
      switch (variableId) {
        case 4 :
          setModel((SGCellDismissibleNotificationModel) variable);
          break;
        default:
          variableSet = false;
          break;
    }
    return variableSet;
  }
}
