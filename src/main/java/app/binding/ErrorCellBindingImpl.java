/*
 * Binds an error cell's icon, title, subtitle and two buttons to eight observable fields of its
 * model, and routes taps on both buttons to listeners held by the model. The model and each
 * observable own one bit in dirtyFlags. setModel, the field-change handlers and invalidateAll set
 * bits and request a rebind. executeBindings takes and clears the bits under the lock, re-reads
 * only the observables whose bits are set and pushes only those values to views. Its
 * updateRegistration calls subscribe to the current observables, so that later changes to them
 * reach onFieldChange.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import app.callback.BindingClickListener.ClickHandler;
import nz.co.belretro.droidbanking.notifications.digitalmessage.logic.DigitalMessageFeedErrorCellModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGBorderlessButtonAction;
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class ErrorCellBindingImpl extends ErrorCellBinding implements ClickHandler {

  // views
  @NonNull
  public final SGTextView subtitle;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final SGSecondaryButtonGo button;
  @NonNull
  public final SGBorderlessButtonAction actionButton;
  @NonNull
  public final SGTextView title;
  @Nullable
  public final android.view.View.OnClickListener primaryClickListener;
  @Nullable
  public final android.view.View.OnClickListener secondaryClickListener;
  /**
   * Bits 1 to 128 are the observables in registration-id order (errorIconRes, showProgress,
   * retryButtonText, errorMessage, isLoading, isVisible, errorCode, errorTitle), 256 is a new
   * model and 512 a full invalidation; the constructor replaces -1 with 512.
   */
  public long dirtyFlags = -1;

  public ErrorCellBindingImpl(@NonNull View rootView,
      @Nullable DataBindingComponent bindingComponent) {
    // The 8 reserves one registration slot per observable, matching ids 0 to 7 in executeBindings.
    super(bindingComponent, rootView, 8);
    // With no id map, all six views come back by index: 0 root, 1 icon, 2 title, 3 subtitle, 4
    // button, 5 action button.
    Object[] viewIndexedById = mapBindings(bindingComponent, rootView, 6, null, null);

    LinearLayout viewGroup = (LinearLayout) viewIndexedById[0];
    icon = (ImageView) viewIndexedById[1];
    title = (SGTextView) viewIndexedById[2];
    subtitle = (SGTextView) viewIndexedById[3];
    button = (SGSecondaryButtonGo) viewIndexedById[4];
    actionButton = (SGBorderlessButtonAction) viewIndexedById[5];

    viewGroup.setTag(null);
    icon.setTag(null);
    title.setTag(null);
    subtitle.setTag(null);
    button.setTag(null);
    actionButton.setTag(null);

    setRootTag(rootView);
    // The ids 1 and 2 pick the case in onClick.
    primaryClickListener = new BindingClickListener(this, 1);
    secondaryClickListener = new BindingClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public final void onClick(int clickEventId) {
    // Any other id is ignored. The model is read at tap time, so a null model or an empty listener
    // field makes the tap do nothing, and the listener receives null rather than the tapped view.
    switch (clickEventId) {
      case 1: {
        DigitalMessageFeedErrorCellModel model = this.model;

        if (model != null) {
          android.view.View.OnClickListener clickListener =
              model.retryListener.get();
          if (clickListener != null) {
            clickListener.onClick(null);
          }
        }
        break;
      }
      case 2: {
        DigitalMessageFeedErrorCellModel model = this.model;

        if (model != null) {
          android.view.View.OnClickListener clickListener =
              model.secondaryClickListener.get();
          if (clickListener != null) {
            clickListener.onClick(null);
          }
        }
        break;
      }
    }
  }

  @Override
  public final void setModel(@Nullable DigitalMessageFeedErrorCellModel model) {
    this.model = model;
    synchronized (this) {
      // Bit 256 is in every field mask in executeBindings, so a new model re-reads and
      // re-subscribes all eight observables on the next pass.
      dirtyFlags |= 256;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    // Copying and zeroing under the lock means a change that arrives during this pass sets fresh
    // bits and is handled by the next pass rather than lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    DigitalMessageFeedErrorCellModel model = this.model;
    // Each default reaches a view only when the model or that observable is null, because every
    // view setter runs under the same mask that filled its value.
    int modelErrorIconResInt = 0;
    String modelRetryButtonTextGet = null;
    boolean modelShowProgressGet = false;
    String modelErrorMessageGet = null;
    boolean modelIsLoadingGet = false;
    String modelErrorCodeGet = null;
    ObservableInt modelErrorIconRes = null;
    String modelErrorTitleGet = null;
    ObservableBoolean modelShowProgress = null;
    boolean modelIsVisibleGet = false;
    ObservableField<String> modelRetryButtonText = null;
    ObservableField<String> modelErrorMessage = null;
    ObservableBoolean modelIsLoading = null;
    ObservableBoolean modelIsVisible = null;
    ObservableField<String> modelErrorCode = null;
    ObservableField<String> modelErrorTitle = null;

    // 1023 covers all ten bits.
    if ((dirtyFlags & 1023) != 0) {

      // Each mask is one observable's bit plus 256 and 512. For example, 769 = 512 + 256 + 1, so
      // the icon is re-read after invalidateAll, after a new model, or after errorIconRes alone
      // changes.
      if ((dirtyFlags & 769) != 0) {

        if (model != null) {
          modelErrorIconRes = model.errorIconRes;
        }
        // Re-registering on each re-read keeps slot 0 pointed at the current model's field, or at
        // nothing when the model is null.
        updateRegistration(0, modelErrorIconRes);

        if (modelErrorIconRes != null) {
          modelErrorIconResInt = modelErrorIconRes.get();
        }
      }
      if ((dirtyFlags & 770) != 0) {

        if (model != null) {
          modelShowProgress = model.showProgress;
        }
        updateRegistration(1, modelShowProgress);

        if (modelShowProgress != null) {
          modelShowProgressGet = modelShowProgress.get();
        }
      }
      if ((dirtyFlags & 772) != 0) {

        if (model != null) {
          modelRetryButtonText = model.retryButtonText;
        }
        updateRegistration(2, modelRetryButtonText);

        if (modelRetryButtonText != null) {
          modelRetryButtonTextGet = modelRetryButtonText.get();
        }
      }
      if ((dirtyFlags & 776) != 0) {

        if (model != null) {
          modelErrorMessage = model.errorMessage;
        }
        updateRegistration(3, modelErrorMessage);

        if (modelErrorMessage != null) {
          modelErrorMessageGet = modelErrorMessage.get();
        }
      }
      if ((dirtyFlags & 784) != 0) {

        if (model != null) {
          modelIsLoading = model.isLoading;
        }
        updateRegistration(4, modelIsLoading);

        if (modelIsLoading != null) {
          modelIsLoadingGet = modelIsLoading.get();
        }
      }
      if ((dirtyFlags & 800) != 0) {

        if (model != null) {
          modelIsVisible = model.isVisible;
        }
        updateRegistration(5, modelIsVisible);

        if (modelIsVisible != null) {
          modelIsVisibleGet = modelIsVisible.get();
        }
      }
      if ((dirtyFlags & 832) != 0) {

        if (model != null) {
          modelErrorCode = model.errorCode;
        }
        updateRegistration(6, modelErrorCode);

        if (modelErrorCode != null) {
          modelErrorCodeGet = modelErrorCode.get();
        }
      }
      if ((dirtyFlags & 896) != 0) {

        if (model != null) {
          modelErrorTitle = model.errorTitle;
        }
        updateRegistration(7, modelErrorTitle);

        if (modelErrorTitle != null) {
          modelErrorTitleGet = modelErrorTitle.get();
        }
      }
    }
    if ((dirtyFlags & 769) != 0) {

      this.icon.setImageResource(modelErrorIconResInt);
    }
    if ((dirtyFlags & 896) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelErrorTitleGet);
    }
    if ((dirtyFlags & 776) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, modelErrorMessageGet);
    }
    if ((dirtyFlags & 800) != 0) {

      ViewBindingAdapters.bindVisibility(this.subtitle, modelIsVisibleGet);
    }
    // Only 512 is tested here: the two listener objects never change and look the model up at tap
    // time, so they need attaching only on a full invalidation.
    if ((dirtyFlags & 512) != 0) {

      this.button.setOnClickListener(primaryClickListener);
      this.actionButton.setOnClickListener(secondaryClickListener);
    }
    if ((dirtyFlags & 772) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, modelRetryButtonTextGet);
    }
    // Button visibility follows showProgress, and the action button's visibility follows
    // isLoading.
    if ((dirtyFlags & 770) != 0) {

      ViewBindingAdapters.bindVisibility(this.button, modelShowProgressGet);
    }
    if ((dirtyFlags & 832) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, modelErrorCodeGet);
    }
    if ((dirtyFlags & 784) != 0) {

      ViewBindingAdapters.bindVisibility(this.actionButton, modelIsLoadingGet);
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
      // Assigning rather than OR-ing is enough, because 512 is in every mask and the next pass
      // refreshes every view and attaches the listeners.
      dirtyFlags = 512;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes a change from a registration slot to its handler. Each handler sets its bit only for
    // field id 0, the id these observable types report when their value is set. A true result
    // makes the base class request a rebind; unknown slots or field ids return false.
    switch (localFieldId) {
      case 0: {
        return onChangeModelErrorIconRes((ObservableInt) object, fieldId);
      }
      case 1: {
        return onChangeModelShowProgress((ObservableBoolean) object, fieldId);
      }
      case 2: {
        return onChangeModelRetryButtonText((ObservableField<String>) object, fieldId);
      }
      case 3: {
        return onChangeModelErrorMessage((ObservableField<String>) object, fieldId);
      }
      case 4: {
        return onChangeModelIsLoading((ObservableBoolean) object, fieldId);
      }
      case 5: {
        return onChangeModelIsVisible((ObservableBoolean) object, fieldId);
      }
      case 6: {
        return onChangeModelErrorCode((ObservableField<String>) object, fieldId);
      }
      case 7: {
        return onChangeModelErrorTitle((ObservableField<String>) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeModelErrorIconRes(ObservableInt modelErrorIconRes, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeModelShowProgress(ObservableBoolean modelShowProgress, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 2;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeModelRetryButtonText(ObservableField<String> modelRetryButtonText,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 4;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeModelErrorMessage(ObservableField<String> modelErrorMessage,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 8;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeModelIsLoading(ObservableBoolean modelIsLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 16;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeModelIsVisible(ObservableBoolean modelIsVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 32;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeModelErrorCode(ObservableField<String> modelErrorCode, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 64;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeModelErrorTitle(ObservableField<String> modelErrorTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        // Example: errorTitle.set(...) lands here and sets 128. In the next pass only masks
        // containing 128 match, so only the title is read and set.
        dirtyFlags |= 128;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 4 is the same id setModel reports through notifyPropertyChanged; any other id returns
    // false.
    if (4 == variableId) {
      setModel((DigitalMessageFeedErrorCellModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

}
