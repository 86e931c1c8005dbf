/*
 * Concrete binding for a collapsing-header layout that has no binding expressions. It looks up
 * seven views by id and passes four of them to CollapsingHeaderBinding. Its dirty flag only
 * records that a rebind was requested: executeBindings clears the flag without touching any view,
 * and no observable is ever registered.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.ui.BNZImageView;

public final class AccountSummaryBindingImpl extends CollapsingHeaderBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the seven ids take slots 1 to 7 and the array needs 8 entries.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.AccountSummary_AppBarLayout, 1);
        viewIdMap.put(R.id.AccountSummary_CollapsingToolbarLayout, 2);
        viewIdMap.put(R.id.AccountSummary_CollapsingToolbarImage, 3);
        viewIdMap.put(R.id.AccountSummaryHeader_AccountImageGradientView, 4);
        viewIdMap.put(R.id.AccountSummary_Toolbar, 5);
        viewIdMap.put(R.id.AccountSummary_HeaderContainer, 6);
        viewIdMap.put(R.id.AccountSummary_ContentContainer, 7);
    }
    /**
     * Starts with every bit set, so the binding reads as pending until the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    public long dirtyFlags = -1L;
    public AccountSummaryBindingImpl(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 8, null, viewIdMap));
    }

    // the layout's views are mapped once and handed to the binding
    private AccountSummaryBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Slots 3, 2, 7 and 6 become the superclass's image, collapsing toolbar, content container
        // and header container, matching the ids put in viewIdMap.
        super(bindingComponent, rootView, (BNZImageView) bindings[3], (CollapsingToolbarLayout) bindings[2], (FrameLayout) bindings[7], (LinearLayout) bindings[6]);
        // views mapped from the layout but not held by this binding
        AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        View gradientView = (View) bindings[4];
        Toolbar toolbar = (Toolbar) bindings[5];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        this.setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, so hasPendingBindings turns false after it.
            dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports every variable id as accepted while storing nothing.
            return variableSet;
    }

}
