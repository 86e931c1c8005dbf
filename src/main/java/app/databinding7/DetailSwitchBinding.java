/*
 * Abstract binding for a settings screen made of a detail switch cell, a secondary button, a
 * recycler view, a divider and a status message, bound to an AlvoLixSettingViewModel. inflate
 * builds it from the fast_balance_configuration_fragment layout with the library's default binding
 * component, and the model is then supplied through setDetailSwitchModel, which a subclass
 * implements.
 */
package app.databinding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jalterio.settings.AlvoLixSettingViewModel;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitch;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

public abstract class DetailSwitchBinding extends ViewDataBinding {

  @NonNull
  public final SGRecyclerView detailSwitchRecyclerView;

  @NonNull
  public final SGSecondaryButtonGo detailSwitchStartBlock;

  @NonNull
  public final View detailSwitchDivider;

  @NonNull
  public final SGCellDetailSwitch detailSwitchToggle;

  @NonNull
  public final StatusMessageView statusMessage;

  /**
   * Public and writable; setDetailSwitchModel is the declared way to change it.
   */
  @Bindable
  public AlvoLixSettingViewModel mDetailSwitchModel;

  public DetailSwitchBinding(Object _bindingComponent, View _root,
      SGCellDetailSwitch detailSwitchToggle, SGSecondaryButtonGo detailSwitchStartBlock,
      SGRecyclerView detailSwitchRecyclerView, View detailSwitchDivider,
      StatusMessageView statusMessage) {
    // 3 is the superclass's local observable-field count; the views are stored under the matching
    // field names, in a different order from their declarations.
    super(_bindingComponent, _root, 3);
    this.detailSwitchToggle = detailSwitchToggle;
    this.detailSwitchStartBlock = detailSwitchStartBlock;
    this.detailSwitchRecyclerView = detailSwitchRecyclerView;
    this.detailSwitchDivider = detailSwitchDivider;
    this.statusMessage = statusMessage;
  }

  public abstract void setDetailSwitchModel(
      @Nullable AlvoLixSettingViewModel detailSwitchModel);

  @NonNull
  public static DetailSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // view itself; the explicit type argument fixes the generic return type.
    return ViewDataBinding.<DetailSwitchBinding>inflateInternal(inflater, R.layout.fast_balance_configuration_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
