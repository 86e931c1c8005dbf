/*
 * Declares the typed holder for the payment-details base screen: two SGCellFlexiDn cells, title
 * and message text, a content FrameLayout, a status panel, a divider, a ScrollView and a
 * StatusMessageView, plus a bindable PaymentDetailsBaseViewLogic. The constructor only stores
 * views already found in the inflated layout. setViewLogic is left to a concrete subclass, and
 * inflate produces that subclass from payment_details_base_fragment through the data binding
 * library.
 */
package app.databinding7;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsBaseViewLogic;
import nz.co.belretro.droidbanking.features.paymentdetails.ui.PaymentDetailsStatusPanel;
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiDn;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

public abstract class PaymentDetailsViewBinding extends ViewDataBinding {
  public static final int layoutId = 0;

  @NonNull
  public final SGCellFlexiDn flexiCell;

  @NonNull
  public final SGTextView titleText;

  @NonNull
  public final SGTextView messageText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final PaymentDetailsStatusPanel statusPanel;

  @NonNull
  public final View divider;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final SGCellFlexiDn secondFlexiCell;

  @NonNull
  public final StatusMessageView statusMessage;

  @Bindable
  public PaymentDetailsBaseViewLogic viewLogic;

  /**
   * All nine views are taken by position. flexiCell and secondFlexiCell share a type, so swapping
   * them still compiles.
   */
  public PaymentDetailsViewBinding(Object _bindingComponent, View _root,
      SGCellFlexiDn flexiCell, SGTextView titleText, SGTextView messageText,
      FrameLayout contentFrame, PaymentDetailsStatusPanel statusPanel, View divider,
      ScrollView scrollContainer, SGCellFlexiDn secondFlexiCell, StatusMessageView statusMessage) {
    // 9 is the number of observable slots the base class reserves for updateRegistration.
    super(_bindingComponent, _root, 9);
    this.flexiCell = flexiCell;
    this.titleText = titleText;
    this.messageText = messageText;
    this.contentFrame = contentFrame;
    this.statusPanel = statusPanel;
    this.divider = divider;
    this.scrollContainer = scrollContainer;
    this.secondFlexiCell = secondFlexiCell;
    this.statusMessage = statusMessage;
  }

  public abstract void setViewLogic(@Nullable PaymentDetailsBaseViewLogic viewLogic);

    @androidx.annotation.NonNull
    public static PaymentDetailsViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passing getDefaultComponent means binding adapters that need a DataBindingComponent get
        // the one set app-wide through DataBindingUtil.setDefaultComponent, or null if none was
        // set.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.payment_details_base_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
