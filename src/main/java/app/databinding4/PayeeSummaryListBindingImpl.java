/*
 * Drives the payee summary screen from PayeeSummaryListViewModel.uiState. Six observables
 * (showError, showNoPayees, title, loading, cells, errorText) each get a slot and a dirty bit,
 * with one more bit for a new view model and one for a full invalidate. Setters and change
 * callbacks only set bits under the lock and ask for a rebind. executeBindings then takes the
 * bits, rereads only the affected observables, and pushes their values into visibility, text and
 * the payee list's data source. A null view model or uiState leaves every value false or null, and
 * that is what gets bound.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.payees.R;
import nz.co.belretro.droidbanking.payees.payeesummary.logic.PayeeSummaryListViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class PayeeSummaryListBindingImpl extends PayeeSummaryListBinding  {

    /**
     * Gives the progress bar's id slot 7, so mapBindings can place it even though no expression
     * binds it.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ProgressSpinnerOverlay_ProgressBar, 7);
    }
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final SGTextView errorText;

    public PayeeSummaryListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Eight slots: 0 to 6 for the views found by mapBindings, and 7 for the progress bar named
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds)
            );
    }
    private PayeeSummaryListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (SGRecyclerView) bindings[1]
            );
        ProgressBar progressBar = (ProgressBar) bindings[7];
        RelativeLayout temp0 = (RelativeLayout) bindings[0];
        temp0.setTag(null);
        // contentLayout and errorText are declared here rather than in the base class, and are
        // filled from slots 4 and 5.
        this.contentLayout = (LinearLayout) bindings[4];
        this.contentLayout.setTag(null);
        this.errorText = (SGTextView) bindings[5];
        this.errorText.setTag(null);
        this.summaryLayout.setTag(null);
        this.titleText.setTag(null);
        this.bottomLayout.setTag(null);
        this.payeeList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x80 is in every mask tested by executeBindings, so the next pass rereads all six
     * observables and rewrites every bound view.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
     * Only id 6 is accepted, cast to PayeeSummaryListViewModel. Any other id returns false with no
     * change.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((PayeeSummaryListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is in every per-field mask (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0). A new view model
     * therefore rereads all of uiState on the next pass, and each slot is registered against the
     * new model's observables.
     */
    @Override
    public final void setViewModel(@Nullable PayeeSummaryListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Slot numbers match the updateRegistration calls in executeBindings: 0 showError, 1
     * showNoPayees, 2 title, 3 loading, 4 cells, 5 errorText.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUiStateShowError((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelUiStateShowNoPayees((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelUiStateTitle((ObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelUiStateLoading((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelUiStateCells((ObservableList) object, fieldId);
            case 5 :
                return onChangeViewModelUiStateErrorText((ObservableField) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means that all properties of the observable changed
    private boolean onChangeViewModelUiStateShowError(ObservableBoolean ViewModelUiStateShowError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiStateShowNoPayees(ObservableBoolean ViewModelUiStateShowNoPayees, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiStateTitle(ObservableField ViewModelUiStateTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiStateLoading(ObservableBoolean ViewModelUiStateLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiStateCells(ObservableList ViewModelUiStateCells, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 matches only mask 0xd0, so a change to the list rebinds just the
                    // payee list's data source.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiStateErrorText(ObservableField ViewModelUiStateErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshot and clear happen in one locked step, so bits set while this pass runs are kept for
     * the following pass.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ViewModelUiStateShowErrorGet = false;
        ObservableArrayList ViewModelUiStateCells = null;
        boolean ViewModelUiStateLoadingGet = false;
        PayeeSummaryListViewModel.PayeeSummaryUiState ViewModelUiState = null;
        ObservableField<String> ViewModelUiStateErrorText = null;
        String ViewModelUiStateErrorTextGet = null;
        ObservableField<String> ViewModelUiStateTitle = null;
        String ViewModelUiStateTitleGet = null;
        ObservableBoolean ViewModelUiStateShowNoPayees = null;
        PayeeSummaryListViewModel ViewModel = mViewModel;
        ObservableBoolean ViewModelUiStateShowError = null;
        boolean ViewModelUiStateShowNoPayeesGet = false;
        ObservableBoolean ViewModelUiStateLoading = null;

        if ((dirtyFlags & 0xffL) != 0) {


                if (ViewModel != null) {
                    // read ViewModel.uiState
                    ViewModelUiState = ViewModel.uiState;
                }
                // Each block below follows the same steps: read the observable from uiState,
                // register it in its slot even when it is null, then read its current value. A
                // missing uiState leaves the value false or null.
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (ViewModelUiState != null) {
                            // read ViewModel.uiState.showError
                            ViewModelUiStateShowError = ViewModelUiState.showError;
                        }
                        updateRegistration(0, ViewModelUiStateShowError);


                        if (ViewModelUiStateShowError != null) {
                            // read ViewModel.uiState.showError.get()
                            ViewModelUiStateShowErrorGet = ViewModelUiStateShowError.get();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (ViewModelUiState != null) {
                            // read ViewModel.uiState.showNoPayees
                            ViewModelUiStateShowNoPayees = ViewModelUiState.showNoPayees;
                        }
                        updateRegistration(1, ViewModelUiStateShowNoPayees);


                        if (ViewModelUiStateShowNoPayees != null) {
                            // read ViewModel.uiState.showNoPayees.get()
                            ViewModelUiStateShowNoPayeesGet = ViewModelUiStateShowNoPayees.get();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (ViewModelUiState != null) {
                            // read ViewModel.uiState.title
                            ViewModelUiStateTitle = ViewModelUiState.title;
                        }
                        updateRegistration(2, ViewModelUiStateTitle);


                        if (ViewModelUiStateTitle != null) {
                            // read ViewModel.uiState.title.get()
                            ViewModelUiStateTitleGet = ViewModelUiStateTitle.get();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (ViewModelUiState != null) {
                            // read ViewModel.uiState.loading
                            ViewModelUiStateLoading = ViewModelUiState.loading;
                        }
                        updateRegistration(3, ViewModelUiStateLoading);


                        if (ViewModelUiStateLoading != null) {
                            // read ViewModel.uiState.loading.get()
                            ViewModelUiStateLoadingGet = ViewModelUiStateLoading.get();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (ViewModelUiState != null) {
                            // read ViewModel.uiState.cells
                            ViewModelUiStateCells = ViewModelUiState.cells;
                        }
                        // The list itself is handed on rather than a value read from it, so this
                        // block only reads and registers it.
                        updateRegistration(4, ViewModelUiStateCells);
                }
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (ViewModelUiState != null) {
                            // read ViewModel.uiState.errorText
                            ViewModelUiStateErrorText = ViewModelUiState.errorText;
                        }
                        updateRegistration(5, ViewModelUiStateErrorText);


                        if (ViewModelUiStateErrorText != null) {
                            // read ViewModel.uiState.errorText.get()
                            ViewModelUiStateErrorTextGet = ViewModelUiStateErrorText.get();
                        }
                }
        }
        // Each view is written under the same mask that reread its value: contentLayout with
        // showError, errorText with errorText, summaryLayout with loading, titleText with title,
        // bottomLayout with showNoPayees, and payeeList with cells. Example: title changes and
        // sets 0x4, and 0xc4 is the only write mask that matches, so only titleText is updated.
        if ((dirtyFlags & 0xc1L) != 0) {

            ViewBindingAdapters.bindVisibility(this.contentLayout, ViewModelUiStateShowErrorGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.errorText, ViewModelUiStateErrorTextGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            ViewBindingAdapters.bindVisibility(this.summaryLayout, ViewModelUiStateLoadingGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, ViewModelUiStateTitleGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            ViewBindingAdapters.bindVisibility(this.bottomLayout, ViewModelUiStateShowNoPayeesGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            ViewBindingAdapters.bindFlexiDataSource(this.payeeList, ViewModelUiStateCells, null);
        }
    }
    /**
     * Starts as all ones. Field initializers run before the private constructor's body, so
     * invalidateAll replaces this with 0x80 before construction finishes.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.uiState.showError
        flag 1 (0x2L): viewModel.uiState.showNoPayees
        flag 2 (0x4L): viewModel.uiState.title
        flag 3 (0x8L): viewModel.uiState.loading
        flag 4 (0x10L): viewModel.uiState.cells
        flag 5 (0x20L): viewModel.uiState.errorText
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
