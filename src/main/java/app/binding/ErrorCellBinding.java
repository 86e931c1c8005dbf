/*
 * Declares the bindable error-cell model slot and the setter that concrete bindings implement to
 * push its values to views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.notifications.digitalmessage.logic.DigitalMessageFeedErrorCellModel;

public abstract class ErrorCellBinding extends ViewDataBinding {

  public static final int layoutVersion = 0;

  /**
   * ErrorCellBindingImpl passes 8 here, one slot per observable it registers.
   */
  public ErrorCellBinding(Object objectBinding, View rootView, int localFieldIndex) {
    super(objectBinding, rootView, localFieldIndex);
  }

  @Bindable
  public DigitalMessageFeedErrorCellModel model;

  public abstract void setModel(@Nullable DigitalMessageFeedErrorCellModel model);
}
