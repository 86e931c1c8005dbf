/*
 * Holds the views of the payee details screen and the PayeeDetailsViewModel bound to them. The
 * views are the main content container, nine text views for the statement and payee cells, and the
 * recycler view of rows. The protected constructor stores them in the order given and reserves the
 * observable slots. setViewModel is left to a subclass, and inflate creates the layout through the
 * default binding component.
 */
package app.databinding4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.payees.details.PayeeDetailsViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

/**
 * Binding of the payee details fragment layout (payee_details_fragment): its main content
 * container, the statement text cells, the transaction rows and the bound PayeeDetailsViewModel.
 * PayeeDetailsFragmentBindingImpl performs the binding.
 */
public abstract class PayeeDetailsFragmentBinding extends ViewDataBinding {
    /**
     * Receives the constructor's mainContentContainer argument.
     */
    @NonNull
    public final LinearLayout PayeeDetailsMainContentContainer;
    @NonNull
    public final TextView numberCell;
    @NonNull
    public final TextView referenceCell;
    @NonNull
    public final TextView balanceCell;
    @NonNull
    public final TextView closingBalanceCell;
    @NonNull
    public final TextView focusView;
    @NonNull
    public final TextView statementDetails;
    @NonNull
    public final TextView statusMessage;
    @NonNull
    public final TextView titleCell;
    @NonNull
    public final TextView descriptionCell;
    @NonNull
    public final SGRecyclerView rowsView;
    /**
     * This field is public and writable; this class never assigns it, so it is null until a
     * subclass sets it.
     */
    @Bindable
    public PayeeDetailsViewModel viewModel;

    /**
     * The arguments must arrive in this exact order: swapping two TextView arguments would still
     * compile but would store the wrong view in each cell field.
     */
    protected PayeeDetailsFragmentBinding(Object bindingComponent, View root, LinearLayout mainContentContainer,
            TextView numberCell, TextView referenceCell, TextView balanceCell,
            TextView closingBalanceCell, TextView focusView, TextView statementDetails, TextView statusMessage,
            TextView titleCell, TextView descriptionCell, SGRecyclerView rowsView) {
        // Observable slots 0 to 10, one per field the binding watches.
        super(bindingComponent, root, 11);
        this.PayeeDetailsMainContentContainer = mainContentContainer;
        this.numberCell = numberCell;
        this.referenceCell = referenceCell;
        this.balanceCell = balanceCell;
        this.closingBalanceCell = closingBalanceCell;
        this.focusView = focusView;
        this.statementDetails = statementDetails;
        this.statusMessage = statusMessage;
        this.titleCell = titleCell;
        this.descriptionCell = descriptionCell;
        this.rowsView = rowsView;
    }

    /**
     * Declared so callers holding this base type can set the view model; the parameter may be
     * null.
     */
    public abstract void setViewModel(@Nullable PayeeDetailsViewModel viewModel);

    @NonNull
    public static PayeeDetailsFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The layout id is taken from the payees module's R class by its full name, since no R is
        // imported here; the default component is used because none is passed in.
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.payees.R.layout.payee_details_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
