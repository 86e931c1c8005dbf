/*
 * Shows or hides the WebView and the progress bar of a web form screen from two Boolean
 * observables in the observableState of a CustomWwwFormViewLogic. Setting the logic or changing
 * either observable ORs a bit into dirtyFlags and requests a rebind. executeBindings reads and
 * clears the bits, re-registers listeners and applies only the visibilities whose bits are set.
 * Bits: 0x1 webViewVisible, 0x2 progressVisible, 0x4 new logic, 0x8 full rebind.
 */
package app.databinding7;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.features.customwwwform.logic.CustomWwwFormViewLogic;

public final class CustomWwwFormBinding extends WebFormBinding {

  public long dirtyFlags = -1L;

  public CustomWwwFormBinding(@NonNull View parentView, @Nullable DataBindingComponent bindingComponent) {
    // 3 slots: 0 the root RelativeLayout, 1 the WebView, 2 the ProgressBar.
    this(parentView, bindingComponent, mapBindings(bindingComponent, parentView, 3, (ViewDataBinding.IncludedLayouts) null, (android.util.SparseIntArray) null));
  }

  private CustomWwwFormBinding(@NonNull View parentView, @Nullable DataBindingComponent bindingComponent, @NonNull Object[] bindings) {
    super(bindingComponent, parentView, (ProgressBar) bindings[2], (WebView) bindings[1]);
    this.progressBar.setTag(null);
    this.webView.setTag(null);
    final RelativeLayout layout = (RelativeLayout) bindings[0];
    layout.setTag(null);

    setRootTag(parentView);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 lies inside both masks 0xd and 0xe, so a full rebind refreshes both views.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 5 is accepted; any other id returns false and changes nothing.
    if (5 == variableId) {
      setLogic((CustomWwwFormViewLogic) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setLogic(@Nullable CustomWwwFormViewLogic Logic) {
    this.logic = Logic;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is webViewVisible and slot 1 is progressVisible, the same slots passed to
    // updateRegistration in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeLogicWebViewVisible((ObservableField<Boolean>) object, fieldId);
      case 1 :
        return onChangeLogicProgressVisible((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLogicWebViewVisible(ObservableField<Boolean> LogicWebViewVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLogicProgressVisible(ObservableField<Boolean> LogicProgressVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean webViewVisibleGet = false;
    boolean progressVisibleGet = false;
    CustomWwwFormViewLogic Logic = logic;
    CustomWwwFormViewLogic.ObservableState logicObservableState = null;
    ObservableField<Boolean> logicWebViewVisible = null;
    ObservableField<Boolean> logicProgressVisible = null;


    if ((dirtyFlags & 0xfL) != 0) {
    if (Logic != null) {
      // read Logic.observableState
      logicObservableState = Logic.observableState;
    }

    // 0xd is 0x8 | 0x4 | 0x1: a full rebind, a new logic, or a webViewVisible change.
    if ((dirtyFlags & 0xdL) != 0) {
        if (logicObservableState != null) {
          logicWebViewVisible = logicObservableState.webViewVisible;
        }
        // Registering null when the logic or its state is missing drops any listener left on an
        // old field.
        updateRegistration(0, logicWebViewVisible);


        // safeUnbox turns a null Boolean into false, so an unset field passes false to
        // bindVisibility.
        if (logicWebViewVisible != null) {
          // read Logic.observableState.webViewVisible.get()
          webViewVisibleGet = ViewDataBinding.safeUnbox(logicWebViewVisible.get());
        }
    }
    // 0xe is 0x8 | 0x4 | 0x2: a full rebind, a new logic, or a progressVisible change.
    if ((dirtyFlags & 0xeL) != 0) {
        if (logicObservableState != null) {
          logicProgressVisible = logicObservableState.progressVisible;
        }
        updateRegistration(1, logicProgressVisible);


        if (logicProgressVisible != null) {
          // read Logic.observableState.progressVisible.get()
          progressVisibleGet = ViewDataBinding.safeUnbox(logicProgressVisible.get());
        }
    }
    }
    // Example: a progressVisible change alone gives 0x2. 0x2 & 0xe is non-zero and 0x2 & 0xd is
    // zero, so only the progress bar is updated.
    if ((dirtyFlags & 0xeL) != 0) {
      ViewBindingAdapters.bindVisibility(this.progressBar, progressVisibleGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      ViewBindingAdapters.bindVisibility(this.webView, webViewVisibleGet);
    }
  }
}
