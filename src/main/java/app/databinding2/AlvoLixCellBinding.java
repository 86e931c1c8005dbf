/*
 * Binds an InstantBalancesCellModel's three observables to the views of instant_balance_cell: the
 * balance text and its visibility, and the subtitle text shown in nameText. Setters and observable
 * callbacks only OR bits into dirtyFlags under the object's lock and then ask for a rebind.
 * executeBindings later takes and clears the bits in one locked step. It updates only the views
 * whose own bit, or the model bit 0x8, is set. Each pass re-registers slots 0 to 2, so later
 * changes to balance, balanceVisible and subtitle come back through onFieldChange.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.belretro.droidbanking.login.R;
import nz.co.belretro.droidbanking.login.fastlogin.logic.InstantBalancesCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.BNZImageView;

/**
 * Binds an InstantBalancesCellModel to instant_balance_cell: the balance text and its visibility,
 * and the account name (subtitle) beside it. Dirty bits: 0x1 balance, 0x2
 * balanceVisible, 0x4 subtitle, 0x8 model replaced.
 */
public final class AlvoLixCellBinding extends InstantBalancesCellBinding {

    /**
     * Lets mapBindings put the icon at index 1 and balanceText at index 2 of the bindings array,
     * since these views are found by id.
     */
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.id.icon, 1);
        viewIdIndexes.put(R.id.balanceText, 2);
    }

    private final SGTextView nameText;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * 0x8.
     */
    private long dirtyFlags = -1L;

    public AlvoLixCellBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 4 is the length of the bindings array: container at 0, icon at 1, balanceText at 2,
        // nameText at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdIndexes));
    }

    private AlvoLixCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (BNZImageView) bindings[1], (LinearLayout) bindings[0], (SGTextView) bindings[2]);
        // Clears the tags the inflated layout put on the bound views once mapBindings has located
        // them.
        this.container.setTag(null);
        this.nameText = (SGTextView) bindings[3];
        this.nameText.setTag(null);
        setRootTag(root);
        // Schedules the first bind even with no model set; a null model gives null texts and a
        // GONE balanceText.
        invalidateAll();
    }

    @NonNull
    public static AlvoLixCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.instant_balance_cell, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is inside each of the masks 0x9, 0xA and 0xC, so a full invalidation rebinds all
            // three views.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // variableId is not checked, so any InstantBalancesCellModel is accepted under any id;
        // null and other types return false.
        if (variable instanceof InstantBalancesCellModel) {
            setInstantBalancesModel((InstantBalancesCellModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setInstantBalancesModel(@Nullable InstantBalancesCellModel instantBalancesModel) {
        this.instantBalancesModel = instantBalancesModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // localFieldId is the slot given to updateRegistration, so slot 0 sets 0x1, slot 1
            // sets 0x2 and slot 2 sets 0x4. Returning true asks the library for a rebind.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing under one lock means a change that arrives during the bind sets
            // fresh bits for the next pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        InstantBalancesCellModel model = instantBalancesModel;
        ObservableField<String> balance = model != null ? model.balance : null;
        ObservableBoolean balanceVisible = model != null ? model.balanceVisible : null;
        ObservableField<String> subtitle = model != null ? model.subtitle : null;
        // Example: a balance change (0x1) passes only this test, so the visibility and subtitle
        // are left as they are.
        if ((flags & 0x9L) != 0) {
            // Re-registering moves the listener from an old model's field to the current one; a
            // null field just drops slot 0's registration.
            updateRegistration(0, balance);
            TextViewBindingAdapter.setText(balanceText, balance != null ? balance.get() : null);
        }
        if ((flags & 0xAL) != 0) {
            updateRegistration(1, balanceVisible);
            // The text is shown only when the flag exists and is true; a null model or flag uses
            // GONE, which also frees the text's space.
            balanceText.setVisibility(balanceVisible != null && balanceVisible.get() ? View.VISIBLE : View.GONE);
        }
        if ((flags & 0xCL) != 0) {
            updateRegistration(2, subtitle);
            TextViewBindingAdapter.setText(nameText, subtitle != null ? subtitle.get() : null);
        }
    }
}
