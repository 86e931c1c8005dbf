/*
 * Declares the confirmation bottom sheet's bindable view model and typed references to its header
 * and footer text, four primary buttons, list, status panel and two layouts, which a concrete
 * subclass passes in after mapping the layout. This base is obtained with bind on a view already
 * inflated from the confirmation layout, not with inflate. setModel is abstract, so the subclass
 * implements the rebinding.
 */
package app.databinding5;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.styleguide.confirm.ConfirmationViewModel;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class SgConfirmationBottomSheetBinding extends ViewDataBinding {

  @Bindable
  public ConfirmationViewModel mModel;

  @NonNull
  public final SGPrimaryButtonGo firstButton;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SGTextView headerText;

  @NonNull
  public final SGPrimaryButtonGo secondButton;

  @NonNull
  public final SGPrimaryButtonGo thirdButton;

  @NonNull
  public final SGPrimaryButtonGo fourthButton;

  @NonNull
  public final SGRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final SGStatusPanel statusPanel;

  @NonNull
  public final SGTextView footerText;

  public SgConfirmationBottomSheetBinding(Object _bindingComponent, View _root,
      SGPrimaryButtonGo firstButton, LinearLayout rootLayout, SGTextView headerText,
      SGPrimaryButtonGo secondButton, SGPrimaryButtonGo thirdButton,
      SGPrimaryButtonGo fourthButton, SGRecyclerView recyclerView,
      ConstraintLayout constraintRoot, SGStatusPanel statusPanel, SGTextView footerText) {
    // Thirty-eight observable-registration slots are reserved, so the subclass may register
    // observables with local field ids 0 to 37.
    super(_bindingComponent, _root, 38);
    this.firstButton = firstButton;
    this.rootLayout = rootLayout;
    this.headerText = headerText;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.recyclerView = recyclerView;
    this.constraintRoot = constraintRoot;
    this.statusPanel = statusPanel;
    this.footerText = footerText;
  }

  public abstract void setModel(@Nullable ConfirmationViewModel viewModel);

  public static final int layoutId = 0;

  @NonNull
  public static SgConfirmationBottomSheetBinding bind(@NonNull View view) {
    // The layout id tells the runtime which binding class to build for the existing view. The cast
    // throws ClassCastException if the binding returned is not this type.
    return (SgConfirmationBottomSheetBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.sg_confirmation_bottom_sheet);
  }

}
