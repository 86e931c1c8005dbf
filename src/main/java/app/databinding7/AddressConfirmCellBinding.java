/*
 * Holds the seven text views of an address-confirmation cell and the bindable cell model that
 * fills them. No factory method is declared, so a concrete subclass supplies
 * setAddressConfirmModel and the logic that writes the model into the views.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.managedocuments.logic.ManageDocumentsAddressConfirmCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class AddressConfirmCellBinding extends ViewDataBinding {
  public static final int layoutId = 0;

  @NonNull
  public final SGTextView firstText;

  @NonNull
  public final SGTextView secondText;

  @NonNull
  public final SGTextView thirdText;

  @NonNull
  public final SGTextView fourthText;

  @NonNull
  public final SGTextView fifthText;

  @NonNull
  public final SGTextView sixthText;

  @NonNull
  public final SGTextView seventhText;

  @Bindable
  public ManageDocumentsAddressConfirmCellModel addressConfirmModel;

  /**
   * Takes the views already found in the inflated layout, in first-to-seventh order. None is
   * looked up here.
   */
  public AddressConfirmCellBinding(Object _bindingComponent, View _root, SGTextView firstText,
      SGTextView secondText, SGTextView thirdText, SGTextView fourthText, SGTextView fifthText,
      SGTextView sixthText, SGTextView seventhText) {
    // 12 is the count of observable slots the base class reserves for the subclass's
    // updateRegistration calls.
    super(_bindingComponent, _root, 12);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
  }

  public abstract void setAddressConfirmModel(@Nullable ManageDocumentsAddressConfirmCellModel addressConfirmModel);
}
