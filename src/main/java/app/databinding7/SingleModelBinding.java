/*
 * Abstract binding with no view fields, only the bindable CrsFormViewModel mModel, which getModel
 * returns as stored and setModel, left to a subclass, takes.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ixdavik.CrsFormViewModel;

public abstract class SingleModelBinding extends ViewDataBinding {

  @Bindable
  public CrsFormViewModel mModel;

  /**
   * Unlike the other bindings here, the local observable-field count comes from the caller.
   */
  public SingleModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public CrsFormViewModel getModel() {
    return mModel;
  }

  public abstract void setModel(@Nullable CrsFormViewModel model);
}
