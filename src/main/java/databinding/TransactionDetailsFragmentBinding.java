/*
 * Data binding for the transaction details layout; it keeps one view property in step with the
 * view model, the placeholder's visibility. setViewModel, and changes to the observed
 * ObservableBoolean, set dirty bits and request a rebind. executeBindings then re-reads the flag
 * and shows or hides the placeholder. The dirty bits are read and written under the binding's
 * lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.transaction.detail.TransactionDetailViewModel;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

/**
 * Binding of transaction_details_fragment (variable viewModel, BR id 6): the content container, the
 * status message and the placeholder, which is shown while viewModel.placeholderState says so.
 */
public class TransactionDetailsFragmentBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.transaction_details_item, 1);
        sViewsWithIds.put(R.id.TransactionDetailsFragment_Placeholder, 2);
        sViewsWithIds.put(R.id.TransactionDetailsFragment_StatusMessageView, 3);
    }

    @NonNull
    public final FrameLayout transactionDetailsItem;

    @NonNull
    public final ProgressBar placeholder;

    @NonNull
    public final StatusMessageView statusMessageView;

    @Nullable
    public TransactionDetailViewModel mViewModel;

    // Bit 0: placeholderVisible changed, bit 1: viewModel set, bit 2: full rebind.
    private long mDirtyFlags = -1L;

    public TransactionDetailsFragmentBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Four slots: the root at index 0 and the three views whose ids are mapped to 1 to 3
        // above.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private TransactionDetailsFragmentBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 is the count of observed fields; field 0 is the placeholder's ObservableBoolean,
        // registered in executeBindings.
        super(component, root, 1);
        transactionDetailsItem = (FrameLayout) bindings[1];
        placeholder = (ProgressBar) bindings[2];
        statusMessageView = (StatusMessageView) bindings[3];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public TransactionDetailViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable TransactionDetailViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 6 belongs to this layout; false tells the caller that any other variable was not
        // taken.
        if (variableId != 6) {
            return false;
        }
        setViewModel((TransactionDetailViewModel) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the placeholder flag, is observed; returning true asks the base class to
        // rebind.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        TransactionDetailViewModel viewModel = mViewModel;
        // With no view model the flag is null, so the registration is dropped and the placeholder
        // is hidden. Example: a placeholderVisible of true shows it; once the flag turns false,
        // onFieldChange marks bit 0, a rebind runs and the placeholder becomes GONE.
        ObservableBoolean visible = viewModel == null ? null : viewModel.getPlaceholderState().getPlaceholderVisible();
        updateRegistration(0, visible);
        placeholder.setVisibility(visible != null && visible.get() ? View.VISIBLE : View.GONE);
    }

    @NonNull
    public static TransactionDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.transaction_details_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
