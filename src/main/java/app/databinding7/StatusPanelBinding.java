/*
 * Abstract binding that wraps a single status panel view and a nullable TaxResidencyViewModel set
 * through setStatusModel. inflate creates it from the tax residency fragment layout with the
 * default binding component.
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

import app.addresslookup.TaxResidencyViewModel;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public abstract class StatusPanelBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public StatusPanelBinding(final Object bindingComponent, final View root,
      final SGStatusPanel statusPanel) {
    // Five local field slots (indices 0 to 4) are reserved for a subclass's observable
    // registrations, even though only one view is held.
    super(bindingComponent, root, 5);
    this.statusPanel = statusPanel;
  }

  @NonNull
  public final SGStatusPanel statusPanel;

  @Bindable
  @Nullable
  public TaxResidencyViewModel statusModel;

  public abstract void setStatusModel(@Nullable final TaxResidencyViewModel statusModel);

  public static StatusPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tax_residency, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
