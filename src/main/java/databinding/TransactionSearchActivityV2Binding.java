/*
 * Data binding for the transaction search layout; it only hands out its four mapped views and
 * holds the view model for the screen's code. No view property is bound: there are no observed
 * fields, setVariable accepts nothing and executeBindings only clears the dirty flag, so a rebind
 * changes nothing on screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.transactionlist.TransactionListViewModel;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;

import androidx.appcompat.widget.Toolbar;

import nz.co.belretro.droidbanking.R;

/**
 * Binding of transaction_search_activity_v2: the transaction search screen (second version), its toolbar, the tabbed pager
 * of results, the progress indicator and the placeholder text. Its one variable, the view model, binds no view: the
 * screen's handlers show the view model's events.
 */
public class TransactionSearchActivityV2Binding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.TransactionSearchActivityV2_Toolbar, 1);
        sViewsWithIds.put(R.id.TransactionSearchActivityV2_TabbedPager, 2);
        sViewsWithIds.put(R.id.TransactionSearchActivityV2_Progress, 3);
        sViewsWithIds.put(R.id.TransactionSearchActivityV2_Placeholder, 4);
    }

    @NonNull
    public final Toolbar transactionSearchActivityV2Toolbar;

    @NonNull
    public final SGTabbedViewPager pagerHolder;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView placeholder;

    @Nullable
    private TransactionListViewModel mViewModel;

    private long mDirtyFlags = -1L;

    public TransactionSearchActivityV2Binding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Five slots: the root FrameLayout at index 0 and the four mapped views at 1 to 4.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private TransactionSearchActivityV2Binding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange rejecting every change.
        super(component, root, 0);
        transactionSearchActivityV2Toolbar = (Toolbar) bindings[1];
        pagerHolder = (SGTabbedViewPager) bindings[2];
        progress = (ProgressBar) bindings[3];
        placeholder = (TextView) bindings[4];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable TransactionListViewModel viewModel) {
        // Only stores the reference: no property change is sent and no rebind is requested.
        mViewModel = viewModel;
    }

    @Nullable
    public TransactionListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is refused, so a view model handed over through the generic setVariable path is
        // not stored; callers must use setViewModel.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks one pending rebind; hasPendingBindings then reports true until executeBindings
            // clears it.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared under the lock, and nothing else follows because there is
            // nothing to bind.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static TransactionSearchActivityV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default binding component; attachToRoot decides whether the new view
        // is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.transaction_search_activity_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
