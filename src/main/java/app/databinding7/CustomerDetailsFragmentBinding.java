/*
 * Holds typed references to the views of a customer details layout (two text views and four data
 * cells) plus a nullable customer view model. A concrete subclass pushes that model into the views
 * when setCustomer is called. The static inflate method builds such a subclass by inflating the
 * layout with the library's default binding component, so callers get the views and the variable
 * slot together.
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

import app.addresslookup.CustomerDetailsViewModel;
import nz.co.belretro.droidbanking.features.customerdetails.ui.CustomerBaseDataCell;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.R;

public abstract class CustomerDetailsFragmentBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public CustomerDetailsFragmentBinding(final Object bindingComponent, final View root,
      final SGTextView titleText, final CustomerBaseDataCell firstCell,
      final CustomerBaseDataCell secondCell, final SGTextView subtitleText,
      final CustomerBaseDataCell thirdCell, final CustomerBaseDataCell fourthCell) {
    // The 3 is the local field count handed to ViewDataBinding, which sizes the slots a subclass
    // can use to listen for observable changes. Registrations made through updateRegistration must
    // use an index below it.
    super(bindingComponent, root, 3);
    this.titleText = titleText;
    this.firstCell = firstCell;
    this.secondCell = secondCell;
    this.subtitleText = subtitleText;
    this.thirdCell = thirdCell;
    this.fourthCell = fourthCell;
  }

  @NonNull
  public final SGTextView titleText;

  @NonNull
  public final CustomerBaseDataCell firstCell;

  @NonNull
  public final CustomerBaseDataCell secondCell;

  @NonNull
  public final SGTextView subtitleText;

  @NonNull
  public final CustomerBaseDataCell thirdCell;

  @NonNull
  public final CustomerBaseDataCell fourthCell;

  @Bindable
  @Nullable
  public CustomerDetailsViewModel customer;

  public abstract void setCustomer(@Nullable final CustomerDetailsViewModel customer);

  public static CustomerDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.customer_details_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
