/*
 * Abstract binding for a payment details row with label, value, hint and error text, an action
 * button and a container, all bound to a PaymentDetailsViewModel. The static inflate builds the
 * concrete binding from the payment_details_status_panel layout.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButton;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class PaymentDetailsButtonBinding extends ViewDataBinding {

    public final static int UNSET_INDEX = 0;

    @NonNull
    public final SGTextView labelText;
    @NonNull
    public final SGTextView valueText;
    @NonNull
    public final SGTextView hintText;
    @NonNull
    public final SGCellMultiButton actionButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final SGTextView errorText;

    @Bindable
    public PaymentDetailsViewModel mViewModel;

    /**
     * Views are passed by position; swapping two of the text views would still compile but would
     * bind the wrong view.
     */
    public PaymentDetailsButtonBinding(Object viewBindingComponent, View view, SGTextView labelText,
                                       SGTextView valueText, SGTextView hintText, SGCellMultiButton actionButton,
                                       LinearLayout container, SGTextView errorText) {
        // 11 sizes the table of observable slots for a subclass's updateRegistration calls.
        super(viewBindingComponent, view, 11);
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.actionButton = actionButton;
        this.container = container;
        this.errorText = errorText;
    }

    public abstract void setViewModel(@Nullable PaymentDetailsViewModel viewModel);

    @NonNull
    public static PaymentDetailsButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the global default DataBindingComponent, and attaches the inflated layout to root
        // only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.payment_details_status_panel, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
