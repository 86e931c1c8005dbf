/*
 * Base binding for a progress-stepper header holding one bindable
 * SGCellProgressStepperHeaderModel; the subclass chooses the local field count and implements
 * setModel, and getModel returns the stored field, which may be null.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperHeaderModel;

public abstract class AbstractProgressStepperHeaderBinding extends ViewDataBinding {

  public static final int INVALID_ID = 0;
  @Bindable
  public SGCellProgressStepperHeaderModel model;

  public AbstractProgressStepperHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public SGCellProgressStepperHeaderModel getModel() {
    return model;
  }

  public abstract void setModel(
      @Nullable SGCellProgressStepperHeaderModel Model);
}
