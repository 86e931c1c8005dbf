/*
 * Shows or hides the arrears panel from one observed boolean. Writes to dirtyFlags are guarded by
 * synchronized(this): setViewModel and onFieldChange set bits and ask for a rebind.
 * executeBindings then takes and clears the bits and re-registers the current model's required
 * flag. Finally it passes the flag's value to the root's visibility adapter.
 */
package app.rollover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic.ArrearsAssessmentPanelViewModel;

/**
 * Binding of home_loan_lump_sum_arrears_assessment_panel: the panel shows only while its view
 * model's state says an arrears assessment is required.
 * Bits: 0x1 state.required, 0x2 a new view model, 0x4 full rebind.
 */
public final class HomeLoanLumpSumArrearsPanelBinding extends ViewDataBinding {

    @Bindable
    @Nullable
    public ArrearsAssessmentPanelViewModel viewModel;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x4.
     */
    public long dirtyFlags = -1L;

    public HomeLoanLumpSumArrearsPanelBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The layout has one tagged view, the root, and no includes or ids, so mapBindings gets
        // one slot and two nulls.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    /** Inflates the panel's layout into the parent, as a generated binding's inflate does. */
    @NonNull
    public static HomeLoanLumpSumArrearsPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, nz.co.belretro.droidbanking.accountsEldaRex.R.layout.home_loan_lump_sum_arrears_assessment_panel, parent, attachToParent);
    }

    /**
     * Three steps run in this order: clear the bound view's tag, link the root to this binding,
     * then schedule the first full bind.
     */
    private HomeLoanLumpSumArrearsPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: state.required.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Pending bits are dropped, but 0x4 alone still passes the
            // 0x7 test in executeBindings, so nothing is lost.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 6 is handled, the same id setViewModel notifies. Any other id returns false, and
        // a wrong type here throws ClassCastException.
        if (6 == variableId) {
            setViewModel((ArrearsAssessmentPanelViewModel) variable);
            return true;
        }
        return false;
    }

    public final void setViewModel(@Nullable ArrearsAssessmentPanelViewModel viewModel) {
        this.viewModel = viewModel;
        // The bit is set under the lock before the rebind is requested, so executeBindings sees
        // it.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one given to updateRegistration; ObservableBoolean reports a value change
        // with field id 0.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives during
            // binding sets fresh bits and triggers another pass.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        ArrearsAssessmentPanelViewModel viewModel = this.viewModel;
        if ((dirty & 0x7L) != 0L) {
            // A null model gives a null flag, which updateRegistration(0, null) turns into an
            // unregistration. The visibility is then false, as it is whenever the flag reads
            // false.
            ObservableBoolean required = viewModel != null ? viewModel.getState().getRequired() : null;
            updateRegistration(0, required);
            ViewBindingAdapters.bindVisibility(getRoot(), required != null && required.get());
        }
    }
}
