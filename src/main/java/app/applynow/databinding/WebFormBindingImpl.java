/*
 * Captures the web form's root, progress bar and web view from the layout and clears their tags.
 * With no observables registered, onFieldChange always returns false. executeBindings only clears
 * the two view tags again after invalidateAll.
 */
package app.applynow.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import nz.co.belretro.droidbanking.apply.web.logic.models.WebFormViewModel;

public final class WebFormBindingImpl extends WebFormBinding {

  /**
   * Only bit 0x2, full refresh, is used; the initial -1 is replaced with 0x2 by the constructor's
   * invalidateAll.
   */
  public long dirtyFlags = -1;

  public WebFormBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(
        bindingComponent,
        root,
        3,
        null,
        null));
  }

  private WebFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is the progress bar, 1 the web view and 0 the root RelativeLayout, from the 3
    // returned by mapBindings.
    super(bindingComponent, root,

        (ProgressBar) bindings[2],
        (WebView) bindings[1]);


    ((RelativeLayout) bindings[0]).setTag(null);
    progressBar.setTag(null);
    webView.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void refresh() {
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    if ((dirtyFlags & 0x2L) != 0) {

      this.progressBar.setTag(null);
      this.webView.setTag(null);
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
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 6 reports success; a value that is not a WebFormViewModel fails the cast with
    // ClassCastException, and every other id returns false.
    if (6 == variableId) {
      // the model is accepted but not bound to any view
      WebFormViewModel model = (WebFormViewModel) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
