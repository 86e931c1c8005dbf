/*
 * Abstract holder for an address lookup row: it keeps a selected icon and a text view, plus the
 * bindable mViewModel, and leaves setViewModel to a subclass.
 */
package app.databinding7;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.customerdetails.ui.AddressLookupItemModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class AddressLookupItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final SGTextView textView;

  @Bindable
  public AddressLookupItemModel mViewModel;

  /**
   * Takes root before the binding component, the reverse of the superclass; 6 is the superclass's
   * local observable-field count, ivClose becomes selectedIcon and tvText becomes textView.
   */
  public AddressLookupItemBinding(View _root, ImageView ivClose, Object _bindingComponent,
      SGTextView tvText) {
    super(_bindingComponent, _root, 6);
    this.selectedIcon = ivClose;
    this.textView = tvText;
  }

  public abstract void setViewModel(@Nullable AddressLookupItemModel viewModel);
}
