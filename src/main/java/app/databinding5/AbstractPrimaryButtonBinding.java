/*
 * Base binding for a layout with one SGPrimaryButtonGo and a bindable ConfirmationSheetState; it
 * stores the button, gives ViewDataBinding a local field count of 4, and leaves setModel to a
 * subclass.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.styleguide.confirm.ConfirmationSheetState;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo;

public abstract class AbstractPrimaryButtonBinding extends ViewDataBinding {

  public static final int INVALID_ID = 0;
  @NonNull
  public final SGPrimaryButtonGo button;
  @Bindable
  public ConfirmationSheetState model;

  public AbstractPrimaryButtonBinding(Object _bindingComponent, View _root,
      SGPrimaryButtonGo button) {
    super(_bindingComponent, _root, 4);
    this.button = button;
  }

  public abstract void setModel(
      @Nullable ConfirmationSheetState Model);
}
