/*
 * Binds the account summary amounts layout to its views without any data variables. The static
 * table maps twenty view ids to slots in the bindings array. The public constructor has the
 * library walk the view tree into that array, and the private constructor casts each slot to its
 * view type and hands it to the superclass. After construction the only state is mDirtyFlags,
 * which invalidateAll sets and executeBindings clears under the instance lock. No observable is
 * ever registered, so field changes and variables never touch the views.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.ui.widgets.AutoResizeTextView;
import nz.co.belretro.droidbanking.ui.widgets.BNZGoalProgressView;

public final class AccountSummaryItemAmountsBindingImpl extends GoalProgressBinding {

    //region Variables
    @Nullable
    public static final SparseIntArray SPARSE_VIEW_INDEX;

    static {
        // Slot numbers start at 1 because slot 0 holds the root LinearLayout, which is found
        // without an id. Each number here must match the bindings index read in the private
        // constructor; for example, the goal progress view id maps to 15 and is read back as
        // bindings[15].
        SPARSE_VIEW_INDEX = new SparseIntArray();
        SPARSE_VIEW_INDEX.put(
                R.id.AccountSummaryItemAmounts_AmountsContainer, 1);
        SPARSE_VIEW_INDEX.put(
                R.id.AccountSummaryItemAmounts_AmountsRow, 2);
        SPARSE_VIEW_INDEX.put(
                R.id.AccountSummaryItemAmounts_AmountsViewMiddlePoint, 3);
        SPARSE_VIEW_INDEX.put(
                R.id.AccountSummaryItemAmounts_LeftAmountContainer, 4);
        SPARSE_VIEW_INDEX.put(
                R.id.AccountSummaryItemAmounts_LeftAmountTitle, 5);
        SPARSE_VIEW_INDEX.put(
                R.id.AccountSummaryItemAmounts_LeftAmountText, 6);
        SPARSE_VIEW_INDEX.put(
                R.id.AccountSummaryItemAmounts_CentreAmountContainer, 7);
        SPARSE_VIEW_INDEX.put(
                R.id.AccountSummaryItemAmounts_CentreAmountTitle, 8);
        SPARSE_VIEW_INDEX.put(
                R.id.AccountSummaryItemAmounts_CentreAmountText, 9);
        SPARSE_VIEW_INDEX.put(
                R.id.AccountSummaryItemAmounts_RightAmountContainer, 10);
        SPARSE_VIEW_INDEX.put(
                R.id.AccountSummaryItemAmounts_RightAmountTitle, 11);
        SPARSE_VIEW_INDEX.put(
                R.id.AccountSummaryItemAmounts_RightAmountTitleIcon, 12);
        SPARSE_VIEW_INDEX.put(
                R.id.AccountSummaryItemAmounts_RightAmountText, 13);
        SPARSE_VIEW_INDEX.put(
                R.id.AccountSummaryItemGoal_GoalContainer, 14);
        SPARSE_VIEW_INDEX.put(
                R.id.AccountSummaryItemGoal_GoalProgress, 15);
        SPARSE_VIEW_INDEX.put(
                R.id.AccountSummaryItemAmounts_AmountsFooterTextContainer, 16);
        SPARSE_VIEW_INDEX.put(
                R.id.AccountSummaryItemAmounts_AmountsFooterText, 17);
        SPARSE_VIEW_INDEX.put(
                R.id.AccountSummaryItemAmounts_RolloverInstructionGap, 18);
        SPARSE_VIEW_INDEX.put(
                R.id.AccountSummaryItemAmounts_RolloverInstructionHeaderText, 19);
        SPARSE_VIEW_INDEX.put(
                R.id.AccountSummaryItemAmounts_RolloverInstructionDetailsContainer, 20);
    }

    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x1,
     * and executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1;
    //endregion

    public AccountSummaryItemAmountsBindingImpl(@NonNull View root,
                                                @Nullable DataBindingComponent bindingComponent) {
        // 21 is the length of the bindings array: slot 0 for the root plus the 20 slots numbered
        // in SPARSE_VIEW_INDEX.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 21, null, SPARSE_VIEW_INDEX));
    }

    private AccountSummaryItemAmountsBindingImpl(DataBindingComponent bindingComponent,
                                                 View root,
                                                 Object[] bindings) {
        super(bindingComponent, root,
                (RelativeLayout) bindings[1],
                (TextView) bindings[17],
                (RelativeLayout) bindings[16],
                (LinearLayout) bindings[7],
                (AutoResizeTextView) bindings[9],
                (TextView) bindings[8],
                (LinearLayout) bindings[4],
                (AutoResizeTextView) bindings[6],
                (TextView) bindings[5],
                (LinearLayout) bindings[10],
                (AutoResizeTextView) bindings[13],
                (TextView) bindings[11],
                (ImageView) bindings[12],
                (LinearLayout) bindings[20],
                (FrameLayout) bindings[18],
                (TextView) bindings[19],
                (RelativeLayout) bindings[14],
                (BNZGoalProgressView) bindings[15]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, including the initial 0x1 set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted and stores nothing.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // With no registered observables, every change notification is declined and no rebind
            // follows.
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the dirty flags; no view values are written here, so the views keep what
            // the layout gave them.
            mDirtyFlags = 0;
        }
    }
}
