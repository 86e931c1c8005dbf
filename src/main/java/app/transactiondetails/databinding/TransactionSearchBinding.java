/*
 * Binds the transaction search layout, a root frame and its tabbed pager found by id, and holds a
 * view model field that no view reads. The dirty flag has a single bit: invalidateAll sets it and
 * asks for a rebind, and executeBindings only clears it. No observable is registered, and
 * setVariable and onFieldChange both return false.
 */
package app.transactiondetails.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPager;

import transactionsearch.TransactionSearchViewModel;

/**
 * Binding of transaction_search_activity: the transaction search screen, a frame holding the tabbed pager of the
 * account's filtered lists. Its one variable, the view model, binds nothing on screen.
 */
public class TransactionSearchBinding extends ViewDataBinding {

    /**
     * Maps the pager's id to slot 1 of the bindings array, so mapBindings finds the pager by id
     * although no expression uses it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.TransactionSearchActivity_TabbedPager, 1);
    }

    @NonNull
    public final SGTabbedViewPager tabbedPager;

    @Nullable
    public TransactionSearchViewModel viewModel;

    private long mDirtyFlags = -1L;

    public TransactionSearchBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Two slots: 0 is the root frame, 1 the pager found through sViewsWithIds.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private TransactionSearchBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero observable slots are reserved, since executeBindings registers nothing.
        super(component, root, 0);
        ((FrameLayout) bindings[0]).setTag(null);
        // Only the root's tag is cleared; the pager's tag is left as it is.
        tabbedPager = (SGTabbedViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setViewModel(@Nullable TransactionSearchViewModel viewModel) {
        // Stores the model without setting a dirty bit or requesting a rebind, since
        // executeBindings reads nothing from it.
        this.viewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Returns false because no observable is registered for this binding to hear from.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag and updates no view; there are no expressions to evaluate.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static TransactionSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.transaction_search_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
