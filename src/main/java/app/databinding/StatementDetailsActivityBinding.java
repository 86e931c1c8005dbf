/*
 * Keeps the statement-details screen's views in step with its view model through dirty bits.
 * setViewModel, a change in one of three observed fields, or invalidateAll sets bits and requests
 * a rebind. executeBindings later takes and clears all bits at once and redoes only the updates
 * those bits select. Each observed field is registered under a local id equal to its bit position,
 * which lets onFieldChange turn a field change into the matching bit.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.belretro.droidbanking.payments.statementdetails.logic.StatementDetailsViewModel;
import nz.co.belretro.droidbanking.payments.statementdetails.ui.BorderlessButtonActionDn;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Binding of statement_details_activity. The view model's form cells fill the screen: titleText
 * heads the payee's ("to") section, whose particulars, code and reference go to accountCell,
 * detailCell and amountCell; referenceText heads the payer's ("from") section, whose particulars,
 * code and reference go to dateCell, statusCell and feeCell. The "to" cells are enabled only while
 * toEditable is set.
 * Bits: 0x1 toAccountHeader, 0x2 fromAccountHeader, 0x4 toEditable, 0x8 a new view model, 0x10
 * full rebind.
 */
public final class StatementDetailsActivityBinding extends StatementDetailsBinding {

    /**
     * Starts at -1 with every bit set, so work is already pending before the constructor's
     * invalidateAll narrows it to the full-rebind bit.
     */
    public long dirtyFlags = -1L;

    public StatementDetailsActivityBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Slot 0 is the root layout; 1 to 10 are the views tagged binding_1 to binding_10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, null));
    }

    private StatementDetailsActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices are not in field order. Slots 9 and 10 hold the two buttons passed
        // first, and slots 1 and 5 hold the two text views.
        super(bindingComponent, root,
                (BorderlessButtonActionDn) bindings[9],
                (BorderlessButtonActionDn) bindings[10],
                (SGCellFormDn) bindings[2],
                (SGTextView) bindings[1],
                (SGCellFormDn) bindings[3],
                (SGCellFormDn) bindings[4],
                (SGCellFormDn) bindings[6],
                (SGTextView) bindings[5],
                (SGCellFormDn) bindings[7],
                (SGCellFormDn) bindings[8]);
        // The binding_N tags served only to locate views in mapBindings, so they are cleared once
        // each view is held in a field.
        for (Object view : bindings) {
            if (view instanceof View) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        // Requests the first binding pass. Until that pass runs, the views show their layout
        // defaults.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The bit is set under the lock before the rebind is requested, so the scheduled pass
            // sees it.
            dirtyFlags = 0x10L;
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
        // 6 is the generated id of the viewModel variable. Any other id is reported back as not
        // handled.
        if (6 == variableId) {
            setViewModel((StatementDetailsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable StatementDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        // Notifies listeners of this binding that the property changed. The pass that follows
        // redoes every block, because bit 0x8 is in every mask used in executeBindings.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes (fieldId 0, BR._all) of the three registered fields count. A
        // change of another property, or an unknown local id, is ignored and returns false.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            // Local id n maps to bit 1 << n. For example, toEditable is registered as 2, so its
            // change sets 0x4.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long dirty;
        // Taking and clearing the bits under the same lock means a change that arrives during the
        // pass sets fresh bits and gets its own later pass.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        StatementDetailsViewModel viewModel = this.viewModel;
        // With no view model, cells is null. The two text views are then cleared and the three
        // "to" cells are left enabled.
        StatementDetailsViewModel.FormCellsHolder cells = viewModel != null ? viewModel.getFormCells() : null;

        // 0x19 is the toAccountHeader bit 0x1 plus the new-model bit 0x8 plus the full-rebind bit
        // 0x10. For example, if only toAccountHeader changed, dirty is 0x1, so this block runs and
        // the next two (0x1a and 0x1c) do not.
        if ((dirty & 0x19L) != 0L) {
            ObservableField<String> header = cells != null ? cells.getToAccountHeader() : null;
            // updateRegistration moves the listener to the field the current cells hold, so a
            // replaced view model's old field stops driving this view.
            updateRegistration(0, header);
            TextViewBindingAdapter.setText(titleText, header != null ? header.get() : null);
        }
        if ((dirty & 0x1aL) != 0L) {
            ObservableField<String> header = cells != null ? cells.getFromAccountHeader() : null;
            updateRegistration(1, header);
            TextViewBindingAdapter.setText(referenceText, header != null ? header.get() : null);
        }
        if ((dirty & 0x1cL) != 0L) {
            ObservableBoolean editable = cells != null ? cells.getToEditable() : null;
            updateRegistration(2, editable);
            // A missing flag counts as editable, so the three cells are disabled only when the
            // flag exists and is false.
            boolean enabled = editable == null || editable.get();
            accountCell.setEnabled(enabled);
            detailCell.setEnabled(enabled);
            amountCell.setEnabled(enabled);
        }
        // The cell models are plain fields, set again only for a new view model or a full rebind.
        if ((dirty & 0x18L) != 0L && cells != null) {
            // If cells is null, the cells keep whatever models they were given before.
            bindCell(accountCell, cells.getTheirParticularsCell());
            bindCell(detailCell, cells.getTheirCodeCell());
            bindCell(amountCell, cells.getTheirReferenceCell());
            bindCell(dateCell, cells.getYourParticularsCell());
            bindCell(statusCell, cells.getYourCodeCell());
            bindCell(feeCell, cells.getYourReferenceCell());
        }
    }

    private static void bindCell(SGCellFormDn cell, SGCellFormModel model) {
        cell.setFormModel(model);
    }
}
