/*
 * Abstract binding that holds one statement details view and a bindable
 * CreditCardPaymentViewModel. setViewModel is left to a subclass, and the base binding is given
 * zero observable registration slots, so this class itself watches no observable fields.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentViewModel;

public abstract class CreditCardPaymentBinding extends ViewDataBinding {

    @Bindable
    public CreditCardPaymentViewModel viewModel;
    @NonNull
    public final nz.co.belretro.droidbanking.features.statementdetails.ui.StatementDetailsDn statementDetails;

    public CreditCardPaymentBinding(Object _bindingComponent, View _root, nz.co.belretro.droidbanking.features.statementdetails.ui.StatementDetailsDn statementDetails) {
        super(_bindingComponent, _root, 0);
        this.statementDetails = statementDetails;
    }
    public abstract void setViewModel(@Nullable CreditCardPaymentViewModel viewModel);

}
