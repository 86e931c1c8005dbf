/*
 * Gives typed access to the title, pin pad and status panel of card_change_pin_entry_fragment.
 * inflate builds that layout through data binding and returns the generated binding, whose
 * setModel takes a CalsaVanEntryViewModel.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cardpin.CalsaVanEntryViewModel;
import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadDn;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Title, pin pad and status panel, bound to a CalsaVanEntryViewModel.
 */
public abstract class PinPadBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  @NonNull
  public final SGTextView titleText;
  @NonNull
  public final SGPinPadDn pinPad;
  @NonNull
  public final SGStatusPanel statusPanel;
  /**
   * The field is named mModel while the abstract setter is setModel, so code that reads it
   * directly must use this name.
   */
  @Bindable
  public CalsaVanEntryViewModel mModel;

  static {
    DEFAULT_VALUE = 0;
  }

  public PinPadBinding(Object _bindingComponent, View _root, SGTextView titleText, SGPinPadDn pinPad, SGStatusPanel statusPanel) {
    // Five observable-listener slots are reserved for the subclass to watch model fields.
    super(_bindingComponent, _root, 5);
    this.titleText = titleText;
    this.pinPad = pinPad;
    this.statusPanel = statusPanel;
  }

  public abstract void setModel(@Nullable CalsaVanEntryViewModel model);

    @androidx.annotation.NonNull
    public static PinPadBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot false, the view is returned
        // unattached and root only supplies layout parameters.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.card_change_pin_entry_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
