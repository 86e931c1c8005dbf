/*
 * Holds final references to the transaction detail views that code outside the layout reads, plus
 * a nullable content view model, which a data-binding subclass completes. A binding is obtained
 * through inflate, which inflates the layout and returns its generated binding typed as this base
 * class. The subclass implements setViewModel, while getViewModel only reads the protected field,
 * so a caller inflates first and then sets the model.
 */
package app.transactiondetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.transaction.detail.TransactionDetailsContentViewModel;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.buttons.SGBorderlessButtonAction;
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGoDn;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeA;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoD;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

/**
 * Binding of transaction_details_content_fragment (variable viewModel): the views the transaction
 * details screen reads directly; TransactionDetailsPendingBinding binds the rest. detailsLayout is
 * the content drawn into the shared screenshot.
 */
public abstract class TransactionDetailsPendingBindingBase extends ViewDataBinding {
    /**
     * Every view field is final and NonNull. It is set only by the constructor, so readers need no
     * null check.
     */
    @NonNull
    public final SGCellBaseDataTwoD pendingFromAccountCell;

    @NonNull
    public final SGCellBaseDataThreeA pendingToAccountSummaryCell;

    @NonNull
    public final ScrollView pendingScrollView;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final SGTextView learnMoreTextView;

    @NonNull
    public final SGSecondaryButtonGoDn payAgainButton;

    @NonNull
    public final SGTextView pendingReceiptLabelTextView;

    @NonNull
    public final SGTextView receiptLabelTextView;

    @NonNull
    public final SGBorderlessButtonAction shareButton;

    @NonNull
    public final StatusMessageView statusMessageView;

    // Protected, so callers outside the binding set it through setViewModel (which rebinds).
    @Bindable
    @Nullable
    protected TransactionDetailsContentViewModel viewModel;

    /**
     * Stores each passed view once in its final field. learnMoreTextView,
     * pendingReceiptLabelTextView and receiptLabelTextView all have the type SGTextView, so the
     * subclass's arguments must keep this parameter order: swapping them would still compile but
     * bind the wrong labels.
     */
    public TransactionDetailsPendingBindingBase(Object bindingComponent, View root, SGCellBaseDataTwoD pendingFromAccountCell,
            SGCellBaseDataThreeA pendingToAccountSummaryCell, ScrollView pendingScrollView, LinearLayout detailsLayout,
            SGTextView learnMoreTextView, SGSecondaryButtonGoDn payAgainButton, SGTextView pendingReceiptLabelTextView,
            SGTextView receiptLabelTextView, SGBorderlessButtonAction shareButton, StatusMessageView statusMessageView) {
        // One local observable slot per field id the subclass registers (0 to 28).
        super(bindingComponent, root, 29);
        this.pendingFromAccountCell = pendingFromAccountCell;
        this.pendingToAccountSummaryCell = pendingToAccountSummaryCell;
        this.pendingScrollView = pendingScrollView;
        this.detailsLayout = detailsLayout;
        this.learnMoreTextView = learnMoreTextView;
        this.payAgainButton = payAgainButton;
        this.pendingReceiptLabelTextView = pendingReceiptLabelTextView;
        this.receiptLabelTextView = receiptLabelTextView;
        this.shareButton = shareButton;
        this.statusMessageView = statusMessageView;
    }

    /**
     * Reads the field without rebinding. The field is null until a model is stored.
     */
    @Nullable
    public TransactionDetailsContentViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implemented by the subclass. The model may be null, as its annotation allows.
     */
    public abstract void setViewModel(@Nullable TransactionDetailsContentViewModel viewModel);

    /**
     * Inflates transaction_details_content_fragment through data binding with the default binding
     * component. The binding returned is the one generated for that layout, typed as this base
     * class. root and attachToRoot act as they do for LayoutInflater.inflate.
     */
    @NonNull
    public static TransactionDetailsPendingBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.transaction_details_content_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
