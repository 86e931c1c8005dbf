/*
 * Keeps the transaction history screen's list, empty message and progress bar in step with a
 * TransactionHistoryViewModel through the androidx data binding runtime. setViewModel and
 * invalidateAll set bits in mDirtyFlags and ask for a rebind. onFieldChange sets one bit when an
 * observed item list, message field or loading flag changes. executeBindings then takes and clears
 * all bits under the lock and updates only the views whose bits were set, re-registering the three
 * observable slots (0 items, 1 message, 2 loading) so later changes reach onFieldChange again.
 */
package app.transactiondetails.databinding;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import app.transactions.history.TransactionHistoryViewModel;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Binding of transaction_history_fragment: the history's rows (viewModel.transactionItems) in the list, its empty
 * message (viewModel.emptyMessage, shown when not empty) and a progress bar while viewModel.isLoading.
 */
public class TransactionHistoryBinding extends ViewDataBinding {

    @NonNull
    public final SGRecyclerView recyclerView;
    @NonNull
    public final SGTextView emptyMessage;
    @NonNull
    public final SGProgressBarIndeterminate progressBar;
    @Nullable
    private TransactionHistoryViewModel viewModel;

    // 0x1 items, 0x2 emptyMessage, 0x4 isLoading, 0x8 the view model
    private long mDirtyFlags = -1L;

    /**
     * Collects the layout's four bound views into an array, which the private constructor reads by
     * index 0 to 3.
     */
    public TransactionHistoryBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 4, null, null));
    }

    private TransactionHistoryBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding may listen to, matching
        // registration ids 0 to 2 in executeBindings.
        super(component, root, 3);
        ((FrameLayout) bindings[0]).setTag(null);
        // Each view's tag is cleared once it has been picked out of the array, so the tags used
        // for mapping do not stay on the views.
        recyclerView = (SGRecyclerView) bindings[1];
        recyclerView.setTag(null);
        emptyMessage = (SGTextView) bindings[2];
        emptyMessage.setTag(null);
        progressBar = (SGProgressBarIndeterminate) bindings[3];
        progressBar.setTag(null);
        setRootTag(root);
        // Marks every bit dirty so the first pass binds all views even before a view model is set;
        // with a null view model that pass passes false to bindVisibility for both the empty
        // message and the progress bar.
        invalidateAll();
    }

    /**
     * Only bit 0x8 is set, but each of the three checks in executeBindings includes 0x8, so a new
     * view model rebinds the list, message and progress bar and moves every registration to its
     * observables.
     */
    public void setViewModel(@Nullable TransactionHistoryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so a variable set by id is ignored; the view model only
        // arrives through setViewModel.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0xf sets all four bits: items, empty message, loading and view model.
            mDirtyFlags = 0xfL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, meaning a change is still waiting for executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Accepts only whole-object changes (fieldId 0) from slots 0 to 2; for example a change on
        // slot 1, the message field, sets 1 << 1 = 0x2, which executeBindings reads as the
        // empty-message bit. Returning true tells the runtime a rebind is needed.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) return false;
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step means a change arriving during the pass sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps all three sections on the same view model even if setViewModel runs
        // during the pass.
        TransactionHistoryViewModel viewModel = this.viewModel;
        // 0x9 is the items bit (0x1) or the view-model bit (0x8).
        if ((dirtyFlags & 0x9L) != 0) {
            ObservableArrayList<Object> items = viewModel == null ? null : viewModel.getTransactionItems();
            // Registering slot 0 stops listening to any earlier list and listens to this one; with
            // null it only stops listening.
            updateRegistration(0, items);
            ViewBindingAdapters.bindFlexiDataSource(recyclerView, items, null);
        }
        // 0xa is the message bit (0x2) or the view-model bit (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            ObservableField<String> message = viewModel == null ? null : viewModel.getEmptyMessage();
            updateRegistration(1, message);
            String text = message == null ? null : message.get();
            emptyMessage.setText(text);
            // The message is shown only when its text is non-null and non-empty.
            ViewBindingAdapters.bindVisibility(emptyMessage, !TextUtils.isEmpty(text));
        }
        // 0xc is the loading bit (0x4) or the view-model bit (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            ObservableBoolean loading = viewModel == null ? null : viewModel.isLoading();
            updateRegistration(2, loading);
            // A missing view model or loading flag counts as not loading, so the bar is hidden.
            ViewBindingAdapters.bindVisibility(progressBar, loading != null && loading.get());
        }
    }

    @NonNull
    public static TransactionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The runtime inflates transaction_history_fragment with the default component and builds
        // this binding from its root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.transaction_history_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
