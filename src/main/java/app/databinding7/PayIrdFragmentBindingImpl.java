/*
 * Binds the pay IRD fragment layout to a ZalleNixViewLogic: eight cell views take models from the
 * logic's formModels, and fifthCell's visibility follows the observable submitEnabled flag.
 * setDetailsLogic or a flag change sets dirty bits. executeBindings snapshots and clears them,
 * reads formModels and re-registers the flag in slot 0. It pushes form models only when the logic
 * changed or on a full rebind, and visibility on any change.
 */
package app.databinding7;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableBoolean;

import app.binding2.ViewBindingAdapters;
import app.zallenix.ui.ZalleNixViewLogic;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;
import nz.co.belretro.droidbanking.features.statementdetails.ui.StatementDetails;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButton;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButtonModel;

public final class PayIrdFragmentBindingImpl extends PayIrdFragmentBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // Bit 0: visibility flag, bit 1: details logic, bit 2: full rebind.
    public long dirtyFlags;

    static {
        // The divider is found by id into slot 9, so the tag-clearing loop below skips it.
        viewIdMap.put(R.id.removeScreenFocusView, 9);
    }

    public PayIrdFragmentBindingImpl(Object bindingComp, View root, SGCellForm firstCell, SGCellMultiButton multiButton, SGCellForm secondCell, SGCellForm thirdCell, SGCellForm fourthCell, SGCellForm fifthCell, View divider, NestedScrollView container, StatementDetails details, SGCellForm lastCell) {
        super(bindingComp, root, firstCell, multiButton, secondCell, thirdCell, fourthCell, fifthCell, divider, container, details, lastCell);
    }
    public PayIrdFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Ten view slots: 0 to 8 by binding tag, and slot 9 through the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    // The views of pay_ird_fragment, by slot; those with binding tags have them cleared.
    private PayIrdFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields out of parameter order, e.g. firstCell is slot 5, thirdCell slot 1,
        // container slot 0 and divider slot 9.
        this(bindingComponent, root, (SGCellForm) bindings[5], (SGCellMultiButton) bindings[8], (SGCellForm) bindings[6], (SGCellForm) bindings[1], (SGCellForm) bindings[2], (SGCellForm) bindings[4], (View) bindings[9], (NestedScrollView) bindings[0], (StatementDetails) bindings[7], (SGCellForm) bindings[3]);
        for (int slot : new int[] {5, 8, 6, 1, 2, 4, 0, 7, 3}) {
            ((View) bindings[slot]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is the full-rebind marker; executeBindings treats it like a logic change
            // for the cells.
            dirtyFlags = 4L;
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
        boolean variableSet;
        if (5 == variableId) {
            setDetailsLogic((ZalleNixViewLogic) variable);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setDetailsLogic(@Nullable ZalleNixViewLogic detailsModel) {
        this.mDetailsLogic = detailsModel;
        synchronized (this) {
            // Bit 1 makes executeBindings reload every form model from the new logic.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the submitEnabled flag registered in executeBindings, is tracked.
        if (localFieldId != 0) {
            return false;
        }
        ObservableBoolean flag = (ObservableBoolean) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        final long dirtyBits;
        synchronized (this) {
            dirtyBits = this.dirtyFlags;
            // Clearing under the lock means a flag change during binding starts a new pass instead
            // of being lost.
            this.dirtyFlags = 0L;
        }
        final ZalleNixViewLogic detailsModel = this.mDetailsLogic;
        final long bindMask = 7L & dirtyBits;
        boolean costCentreDetailsVisibility = false;
        SGCellFormModel particularsData;
        SGCellFormModel accountData;
        SGCellMultiButtonModel buttonsData;
        SGCellFormModel refsData;
        SGCellFormModel particularsDetailed;
        SGCellFormModel accountDateStatement;
        StatementDetailsModel statementDetails;
        SGCellFormModel balanceDetails;
        if (bindMask != 0L) {
            // formModels is read on any dirty bit, because the flag registration below needs it
            // even when only the flag changed.
            final ZalleNixViewLogic.FormModels formModels = detailsModel != null ? detailsModel.formModels : null;
            // With only bit 0 set (dirtyBits 1), 1 & 6 is 0, so the locals stay null here, but the
            // cells are not written either.
            if ((dirtyBits & 6L) != 0L && formModels != null) {
                particularsData = formModels.particularsCell;
                accountData = formModels.accountCell;
                buttonsData = formModels.buttonsCell;
                refsData = formModels.referenceCell;
                particularsDetailed = formModels.detailsCell;
                statementDetails = formModels.statementDetailsModel;
                balanceDetails = formModels.amountCell;
                accountDateStatement = formModels.dateCell;
            } else {
                balanceDetails = null;
                accountDateStatement = null;
                statementDetails = null;
                particularsData = null;
                accountData = null;
                buttonsData = null;
                refsData = null;
                particularsDetailed = null;
            }
            // A null logic or formModels registers null, which drops the listener on any earlier
            // flag and leaves the visibility value false.
            final ObservableBoolean vmSubmitEnabled = formModels != null ? formModels.submitEnabled : null;
            updateRegistration(0, vmSubmitEnabled);
            if (vmSubmitEnabled != null) {
                costCentreDetailsVisibility = vmSubmitEnabled.get();
            }
        } else {
            statementDetails = null;
            accountDateStatement = null;
            balanceDetails = null;
            particularsData = null;
            accountData = null;
            buttonsData = null;
            refsData = null;
            particularsDetailed = null;
        }

        // Same mask 6 as the read above, so cells are written only when their models were just
        // loaded; with no logic or formModels they receive null.
        if ((dirtyBits & 6L) != 0L) {
            // Each view takes a model of another name: firstCell the amount cell, secondCell the
            // date cell, thirdCell particulars, fourthCell account, fifthCell details and lastCell
            // the reference cell.
            firstCell.setFormModel(balanceDetails);
            multiButton.setDataModel(buttonsData);
            secondCell.setFormModel(accountDateStatement);
            thirdCell.setFormModel(particularsData);
            fourthCell.setFormModel(accountData);
            fifthCell.setFormModel(particularsDetailed);
            details.setStatementDetailsModel(statementDetails);
            lastCell.setFormModel(refsData);
        }
        // fifthCell's visibility is refreshed on every pass, including a flag-only change; it gets
        // false when no flag is registered.
        if (bindMask != 0L) {
            ViewBindingAdapters.bindVisibility(fifthCell, costCentreDetailsVisibility);
        }
    }
}
