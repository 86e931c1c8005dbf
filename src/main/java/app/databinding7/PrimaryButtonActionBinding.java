/*
 * Holds one SGPrimaryButtonAction and a bindable CardTermsViewModel. A concrete subclass
 * implements setActionModel to apply the model to the button.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cardpin.CardTermsViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;

public abstract class PrimaryButtonActionBinding extends ViewDataBinding {
  public static final int layoutId = 0;

  @NonNull
  public final SGPrimaryButtonAction primaryButton;

  @Bindable
  public CardTermsViewModel actionModel;

  public PrimaryButtonActionBinding(Object _bindingComponent, View _root,
      SGPrimaryButtonAction primaryButton) {
    // 1 reserves a single observable slot in the base class for the subclass's updateRegistration
    // calls.
    super(_bindingComponent, _root, 1);
    this.primaryButton = primaryButton;
  }

  public abstract void setActionModel(@Nullable CardTermsViewModel actionModel);
}
