/*
 * Wraps a screen whose only named view is an SGRecyclerView, bound to a CreditCardDateViewModel
 * under the name payCreditCardLogic. Besides the abstract setter, it offers bind, which turns an
 * already inflated view into this binding instead of inflating a new one.
 */
package app.databinding7;
import androidx.databinding.DataBindingUtil;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardDateViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class PayCreditCardListBinding extends ViewDataBinding {
  public static final int layoutId = 0;

  @NonNull
  public final SGRecyclerView recyclerView;

  @Bindable
  public CreditCardDateViewModel payCreditCardLogic;

  public PayCreditCardListBinding(Object _bindingComponent, View _root,
      SGRecyclerView recyclerView) {
    super(_bindingComponent, _root, 1);
    this.recyclerView = recyclerView;
  }

  public abstract void setPayCreditCardLogic(@Nullable CreditCardDateViewModel payCreditCardLogic);

    /** Binds a view inflated from any of the layouts this binding serves (found by its tag). */
    public static PayCreditCardListBinding bind(View view) {
        // The generic return type of DataBindingUtil.bind is inferred from this method's return
        // type. A view whose layout maps to a different binding class therefore fails here with a
        // ClassCastException.
        return DataBindingUtil.bind(view);
    }
}
