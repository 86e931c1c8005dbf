/*
 * Base binding for a tooltip bottom sheet holding a bindable SGTooltipBottomSheetViewModel;
 * subclasses supply the local field count and setModel, and the static inflate builds a binding
 * from the sg_tooltip_bottom_sheet layout.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import nz.co.belretro.droidbanking.R;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.bottomsheet.logic.SGTooltipBottomSheetViewModel;

public abstract class AbstractTooltipBottomSheetBinding extends ViewDataBinding {

  public static final int INVALID_ID = 0;
  @Bindable
  public SGTooltipBottomSheetViewModel model;

  public AbstractTooltipBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(
      @Nullable SGTooltipBottomSheetViewModel Model);

    /**
     * Uses the default DataBindingComponent, and attachToRoot follows LayoutInflater rules; the
     * result is cast to this type, so the layout must yield a binding of this class.
     */
    @NonNull
    public static AbstractTooltipBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_tooltip_bottom_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
