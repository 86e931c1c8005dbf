package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;

import androidx.appcompat.widget.Toolbar;

import nz.co.belretro.droidbanking.R;

/**
 * Binding of transaction_search_activity_v2 as the layout stands: the transaction search screen (second version), its toolbar and the search close button. It declares no variables, so setVariable takes
 * none and there is nothing to bind.
 */
public class TransactionSearchActivityV2Binding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.TransactionSearchActivityV2_Toolbar, 1);
        sViewsWithIds.put(R.id.search_close_btn, 2);
    }

    @NonNull
    public final Toolbar transactionSearchActivityV2Toolbar;

    @NonNull
    public final View searchCloseBtn;

    private long mDirtyFlags = -1L;

    public TransactionSearchActivityV2Binding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private TransactionSearchActivityV2Binding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        transactionSearchActivityV2Toolbar = (Toolbar) bindings[1];
        searchCloseBtn = (View) bindings[2];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static TransactionSearchActivityV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.transaction_search_activity_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
