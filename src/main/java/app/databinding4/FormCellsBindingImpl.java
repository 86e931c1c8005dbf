/*
 * Keeps seven form cells inside a scroll view in step with a FormViewModel's formState. The
 * constructor finds the views and forces a full first pass. setViewModel and the three
 * ObservableBoolean callbacks only set bits in mDirtyFlags and ask for a rebind, and
 * executeBindings later takes and clears those bits to choose which cells to update. The seven
 * cell models are reread only when the view model is set or everything is invalidated. The
 * visibility of the amount, category and note cells also follows its own observable. Every method
 * that touches mDirtyFlags does so inside synchronized(this).
 */
package app.databinding4;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.binding2.ViewBindingAdapters;
import app.payees.details.FormViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;

public final class FormCellsBindingImpl extends PayeeFormBinding  {

    /**
     * Bit set of pending work, laid out in the flag mapping at the end of the class: 0x1 to 0x4
     * for the three visibility observables, 0x8 for a new view model and 0x10 for a full
     * invalidate. The -1 start value is overwritten by invalidateAll before the constructor
     * returns.
     */
    public long mDirtyFlags = -1L;

    public FormCellsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills an eight-slot array with the layout's views, and the private
        // constructor picks them out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null)
            );
    }
    private FormCellsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the cell views in its own parameter order, not in index order
        // (2, 5, 3, 4, 7, 6, 1). Changing either order hands views to the wrong fields.
        super(bindingComponent, root
            , (nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn) bindings[2]
            , (nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn) bindings[5]
            , (nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn) bindings[3]
            , (nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn) bindings[4]
            , (nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn) bindings[7]
            , (nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn) bindings[6]
            , (nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn) bindings[1]
            );
        // Every mapped view, including the root ScrollView in slot 0, has its tag cleared before
        // setRootTag attaches this binding to the root.
        this.nameCell.setTag(null);
        this.amountCell.setTag(null);
        this.dateCell.setTag(null);
        ScrollView temp0 = (ScrollView) bindings[0];
        temp0.setTag(null);
        this.categoryCell.setTag(null);
        this.referenceCell.setTag(null);
        this.noteCell.setTag(null);
        this.statusCell.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the bits instead of ORing them in. 0x10 alone is enough because every mask tested
     * in executeBindings includes it, so the next pass rereads the view model, re-registers all
     * three observables and updates every cell.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 6 is handled, cast to FormViewModel. Any other id leaves the binding
     * untouched and returns false, so the caller can tell it was not consumed.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((FormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, marks bit 0x8 and announces property 6 before asking for a rebind. The
     * views change only on the next executeBindings, where 0x8 matches the cell-model mask 0x18
     * and all three visibility masks (0x19, 0x1a, 0x1c). Passing null sets every cell model to
     * null and every visibility binding to false.
     */
    @Override
    public final void setViewModel(@Nullable FormViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Routes a change by the slot the observable was registered under in executeBindings: 0 is
     * fourthCellVisible, 1 is sixthCellVisible and 2 is fifthCellVisible. Unknown slots report no
     * change.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFormStateFourthCellVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelFormStateSixthCellVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelFormStateFifthCellVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means that all properties of the observable changed
    private boolean onChangeViewModelFormStateFourthCellVisible(ObservableBoolean ViewModelFormStateFourthCellVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 later passes only the 0x1f and 0x19 checks, so only categoryCell's
                    // visibility is recomputed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormStateSixthCellVisible(ObservableBoolean ViewModelFormStateSixthCellVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 matches mask 0x1a, so only noteCell's visibility is refreshed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormStateFifthCellVisible(ObservableBoolean ViewModelFormStateFifthCellVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 matches mask 0x1c, so only amountCell's visibility is refreshed.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the dirty bits in one locked step. A change that arrives during the pass
     * sets fresh bits for the next pass instead of being wiped. Locals start as null or false, and
     * those values are what the views get when the view model or formState is missing.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ViewModelFormStateFourthCellVisibleGet = false;
        boolean ViewModelFormStateSixthCellVisibleGet = false;
        boolean ViewModelFormStateFifthCellVisibleGet = false;
        SGCellFormModel ViewModelFormStateFirstCellModel = null;
        SGCellFormModel ViewModelFormStateSecondCellModel = null;
        SGCellFormModel ViewModelFormStateThirdCellModel = null;
        SGCellFormModel ViewModelFormStateFourthCellModel = null;
        SGCellFormModel ViewModelFormStateFifthCellModel = null;
        SGCellFormModel ViewModelFormStateSixthCellModel = null;
        SGCellFormModel ViewModelFormStateSeventhCellModel = null;
        FormViewModel.FormState ViewModelFormState = null;
        FormViewModel ViewModel = viewModel;
        ObservableBoolean ViewModelFormStateFourthCellVisible = null;
        ObservableBoolean ViewModelFormStateSixthCellVisible = null;
        ObservableBoolean ViewModelFormStateFifthCellVisible = null;

        if ((dirtyFlags & 0x1fL) != 0) {


                if (ViewModel != null) {
                    // read ViewModel.formState
                    ViewModelFormState = ViewModel.formState;
                }
                // The seven cell models are plain fields, not observables. They are refreshed only
                // on a new view model or a full invalidate (0x18), never by a visibility change.
                if ((dirtyFlags & 0x18L) != 0) {

                        if (ViewModelFormState != null) {
                            ViewModelFormStateSecondCellModel = ViewModelFormState.secondCellModel;
                            ViewModelFormStateSeventhCellModel = ViewModelFormState.seventhCellModel;
                            ViewModelFormStateSixthCellModel = ViewModelFormState.sixthCellModel;
                            ViewModelFormStateThirdCellModel = ViewModelFormState.thirdCellModel;
                            ViewModelFormStateFourthCellModel = ViewModelFormState.fourthCellModel;
                            ViewModelFormStateFifthCellModel = ViewModelFormState.fifthCellModel;
                            ViewModelFormStateFirstCellModel = ViewModelFormState.firstCellModel;
                        }
                }
                if ((dirtyFlags & 0x19L) != 0) {

                        if (ViewModelFormState != null) {
                            // read ViewModel.formState.fourthCellVisible
                            ViewModelFormStateFourthCellVisible = ViewModelFormState.fourthCellVisible;
                        }
                        // Called even when the observable is null, so slot 0 is moved to whatever
                        // formState now holds. Changes on the registered object come back through
                        // onFieldChange case 0.
                        updateRegistration(0, ViewModelFormStateFourthCellVisible);


                        if (ViewModelFormStateFourthCellVisible != null) {
                            // read ViewModel.formState.fourthCellVisible.get()
                            ViewModelFormStateFourthCellVisibleGet = ViewModelFormStateFourthCellVisible.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (ViewModelFormState != null) {
                            // read ViewModel.formState.sixthCellVisible
                            ViewModelFormStateSixthCellVisible = ViewModelFormState.sixthCellVisible;
                        }
                        updateRegistration(1, ViewModelFormStateSixthCellVisible);


                        if (ViewModelFormStateSixthCellVisible != null) {
                            // read ViewModel.formState.sixthCellVisible.get()
                            ViewModelFormStateSixthCellVisibleGet = ViewModelFormStateSixthCellVisible.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (ViewModelFormState != null) {
                            // read ViewModel.formState.fifthCellVisible
                            ViewModelFormStateFifthCellVisible = ViewModelFormState.fifthCellVisible;
                        }
                        updateRegistration(2, ViewModelFormStateFifthCellVisible);


                        if (ViewModelFormStateFifthCellVisible != null) {
                            // read ViewModel.formState.fifthCellVisible.get()
                            ViewModelFormStateFifthCellVisibleGet = ViewModelFormStateFifthCellVisible.get();
                        }
                }
        }
        // The cells are not filled in name order: statusCell takes firstCellModel, nameCell
        // secondCellModel, dateCell thirdCellModel, categoryCell fourthCellModel, amountCell
        // fifthCellModel, noteCell sixthCellModel and referenceCell seventhCellModel.
        if ((dirtyFlags & 0x18L) != 0) {

            this.nameCell.setFormModel(ViewModelFormStateSecondCellModel);
            this.amountCell.setFormModel(ViewModelFormStateFifthCellModel);
            this.dateCell.setFormModel(ViewModelFormStateThirdCellModel);
            this.categoryCell.setFormModel(ViewModelFormStateFourthCellModel);
            this.referenceCell.setFormModel(ViewModelFormStateSeventhCellModel);
            this.noteCell.setFormModel(ViewModelFormStateSixthCellModel);
            this.statusCell.setFormModel(ViewModelFormStateFirstCellModel);
        }
        // Example: fifthCellVisible flips and onFieldChange sets 0x4. Here 0x4 & 0x1c is non-zero
        // while 0x18, 0x19 and 0x1a give zero, so only amountCell's visibility is rebound.
        if ((dirtyFlags & 0x1cL) != 0) {

            ViewBindingAdapters.bindVisibility(this.amountCell, ViewModelFormStateFifthCellVisibleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            ViewBindingAdapters.bindVisibility(this.categoryCell, ViewModelFormStateFourthCellVisibleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewBindingAdapters.bindVisibility(this.noteCell, ViewModelFormStateSixthCellVisibleGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.formState.fourthCellVisible
        flag 1 (0x2L): viewModel.formState.sixthCellVisible
        flag 2 (0x4L): viewModel.formState.fifthCellVisible
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
