/*
 * Binds a survey screen to one account type selection view logic. Its cell state provides three
 * observables in slots 0 to 2, the string from getDisclaimer, a loading flag and a list of cell
 * models, whose changes set bits 0x1, 0x2 and 0x4; setModel sets 0x8 and invalidateAll sets 0x10.
 * executeBindings re-reads only what the taken bits cover, then sets the title text, splits
 * visibility between surveyContainer and surveyScroll by the loading flag, and feeds the cell
 * models to the list.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import accountflow.AccountTypeSelectionViewLogic;
import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class SurveyBinding extends TextRecyclerBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.survey_progress_bar, 5);
    }
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final FrameLayout surveyContainer;
    @NonNull
    public final ScrollView surveyScroll;

    public SurveyBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    /**
     * Slots 4 and 3 go to the base constructor, which provides title and list; the root frame,
     * surveyContainer and surveyScroll are handled in this class.
     */
    private SurveyBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (SGTextView) bindings[4]
            , (SGRecyclerView) bindings[3]
            );
        // looked up for its type only; this binding does not hold it
        SGProgressBarIndeterminate progressBar = (SGProgressBarIndeterminate) bindings[5];
        this.title.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.surveyContainer = (FrameLayout) bindings[1];
        this.surveyContainer.setTag(null);
        this.surveyScroll = (ScrollView) bindings[2];
        this.surveyScroll.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setModel((AccountTypeSelectionViewLogic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setModel(@Nullable AccountTypeSelectionViewLogic Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 is in every read mask, so a new model re-reads the cell state and moves all
            // three registrations to it; property id 5 matches setVariable.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match updateRegistration in executeBindings: 0 the title field, 1 loading, 2
        // cells; unknown slots return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeModelCellStateTitle((ObservableField) object, fieldId);
            case 1 :
                return onChangeModelCellStateLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelCellStateCells((ObservableArrayList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCellStateTitle(ObservableField ModelCellStateTitle, int fieldId) {
        // Only fieldId 0, the whole-value change, sets a bit; the two handlers below follow the
        // same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCellStateLoading(ObservableBoolean ModelCellStateLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCellStateCells(ObservableArrayList ModelCellStateCells, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AccountTypeSelectionViewLogic model = mModel;
        boolean modelCellStateLoadingBoolean;
        boolean modelCellStateLoadingBooleanFalse;
        String modelCellStateTitleGet;
        ObservableArrayList<SGCellModel> modelCellStateCells;

        // 0x1f is every bit, so this block runs whenever anything is dirty, and the inner masks
        // narrow which reads happen.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // Mask 0x1a is loading (0x2) with the model and full bits. The cell state is fetched
            // here and again in the next block, since either block can run without the other.
            if ((dirtyFlags & 0x1aL) != 0L) {
                // read model.cellState
                AccountTypeSelectionViewLogic.CellState modelCellState = model != null ? model.getState() : null;
                // read model.cellState.loading
                ObservableBoolean modelCellStateLoading = modelCellState != null ? modelCellState.isLoading() : null;
                // A null model, cell state or observable clears slot 1 and reads as not loading,
                // so surveyContainer gets false and surveyScroll true below.
                updateRegistration(1, modelCellStateLoading);
                modelCellStateLoadingBoolean = modelCellStateLoading != null ? modelCellStateLoading.get() : false;
                // read !model.cellState.loading.get()
                modelCellStateLoadingBooleanFalse = !modelCellStateLoadingBoolean;
            } else {
                modelCellStateLoadingBoolean = false;
                modelCellStateLoadingBooleanFalse = false;
            }
            // 0x1d covers title (0x1), cells (0x4) and the model and full bits. Example: a change
            // to the cell list leaves 0x4; 0x4 & 0x1a is 0, so loading is skipped, 0x4 & 0x19 is
            // 0, so the title is skipped, and only the list source is bound again.
            if ((dirtyFlags & 0x1dL) != 0L) {
                // read model.cellState
                AccountTypeSelectionViewLogic.CellState modelCellState = model != null ? model.getState() : null;
                if ((dirtyFlags & 0x19L) != 0L) {
                    // read model.cellState.title
                    ObservableField<String> modelCellStateTitle = modelCellState != null ? modelCellState.getDisclaimer() : null;
                    // The observable from getDisclaimer fills slot 0 and supplies the title text,
                    // which is null when any step along the path is missing.
                    updateRegistration(0, modelCellStateTitle);
                    modelCellStateTitleGet = modelCellStateTitle != null ? modelCellStateTitle.get() : null;
                } else {
                    modelCellStateTitleGet = null;
                }
                if ((dirtyFlags & 0x1cL) != 0L) {
                    // read model.cellState.cells
                    modelCellStateCells = modelCellState != null ? modelCellState.getCellModels() : null;
                    // Registering the list in slot 2 makes its changes arrive with fieldId 0 and
                    // mark 0x4.
                    updateRegistration(2, modelCellStateCells);
                } else {
                    modelCellStateCells = null;
                }
            } else {
                modelCellStateCells = null;
                modelCellStateTitleGet = null;
            }
        } else {
            modelCellStateLoadingBoolean = false;
            modelCellStateLoadingBooleanFalse = false;
            modelCellStateCells = null;
            modelCellStateTitleGet = null;
        }

        // Each view update uses the same mask as the read that produced its value, so defaults
        // from skipped reads never reach the views.
        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.title, modelCellStateTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            // Both containers are fed from one read with opposite values, so exactly one of them
            // is passed true.
            ViewBindingAdapters.bindVisibility(this.surveyContainer, modelCellStateLoadingBoolean);
            ViewBindingAdapters.bindVisibility(this.surveyScroll, modelCellStateLoadingBooleanFalse);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            // The third argument is always null here, and a null list is passed when the model or
            // cell state is missing.
            ViewBindingAdapters.bindFlexiDataSource(this.list, modelCellStateCells, null);
        }
    }
}
