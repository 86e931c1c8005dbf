/*
 * Binds a StandardAssessmentPanelViewModel's panel state to the standard assessment panel. The
 * panel has an outer container, a content area, a spinner, an info text, an error text, a
 * spannable title and five data cells, three of which are switched by the maturing flag. Nine
 * observables are watched through slots 0 to 8, and each slot maps to dirty bit 1 shifted left by
 * its number. setViewModel adds 0x200 and invalidateAll sets 0x400, and both request a rebind, as
 * does onFieldChange. executeBindings then consumes the bits, re-reads and re-registers only the
 * matching state fields and writes the affected views.
 */
package telsara.databinding;

import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.telsara.lumpsum.logic.StandardAssessmentPanelViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeA;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel;
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate;
import nz.co.belretro.droidbanking.styleguide.text.SGTextError;
import nz.co.belretro.droidbanking.styleguide.text.SGTextInfo;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class StandardAssessmentPanelBindingImpl extends StandardAssessmentPanelBinding {
    // Bits 0-8: observed panel state fields, 0x200: view model, 0x400: full rebind.
    public long mDirtyFlags;
    @NonNull
    public final SGCellBaseDataThreeA mboundView1;
    @NonNull
    public final SGCellBaseDataThreeA mboundView2;
    @NonNull
    public final SGCellBaseDataThreeA mboundView3;
    @NonNull
    public final SGCellBaseDataThreeA mboundView4;
    @NonNull
    public final SGCellBaseDataThreeA mboundView5;
    @NonNull
    public final SGTextInfo mboundView6;
    @NonNull
    public final SGTextError mboundView7;
    @NonNull
    public final SGProgressBarIndeterminate mboundView8;
    @NonNull
    public final LinearLayout mboundView0;

    /**
     * mapBindings gathers the 11 tagged views under root into the array that the private
     * constructor reads by index.
     */
    public StandardAssessmentPanelBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, null));
    }

    /**
     * Array layout: 10 is the title, 4 the content layout and 0 the root layout; 1 to 3 are the
     * info text, error text and spinner, and 5 to 9 are the five cells in order. Each view's tag
     * is then cleared.
     */
    private StandardAssessmentPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SGTextView)bindings[10], (LinearLayout)bindings[4]);
        // -1 sets all bits, and invalidateAll below narrows this to 0x400. Every mask in
        // executeBindings includes 0x400, so the first pass is complete.
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        LinearLayout view0 = (LinearLayout) bindings[0];
        this.mboundView0 = view0;
        view0.setTag(null);
        SGTextInfo view6 = (SGTextInfo) bindings[1];
        this.mboundView6 = view6;
        view6.setTag(null);
        SGTextError view7 = (SGTextError) bindings[2];
        this.mboundView7 = view7;
        view7.setTag(null);
        SGProgressBarIndeterminate view8 = (SGProgressBarIndeterminate) bindings[3];
        this.mboundView8 = view8;
        view8.setTag(null);
        SGCellBaseDataThreeA view1 = (SGCellBaseDataThreeA) bindings[5];
        this.mboundView1 = view1;
        view1.setTag(null);
        SGCellBaseDataThreeA view2 = (SGCellBaseDataThreeA) bindings[6];
        this.mboundView2 = view2;
        view2.setTag(null);
        SGCellBaseDataThreeA view3 = (SGCellBaseDataThreeA) bindings[7];
        this.mboundView3 = view3;
        view3.setTag(null);
        SGCellBaseDataThreeA view4 = (SGCellBaseDataThreeA) bindings[8];
        this.mboundView4 = view4;
        view4.setTag(null);
        SGCellBaseDataThreeA view5 = (SGCellBaseDataThreeA) bindings[9];
        this.mboundView5 = view5;
        view5.setTag(null);
        // Registers this binding on the root view so it can be found from that view afterwards.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Swapping the view model sets 0x200, which is part of every mask. The next pass therefore
     * re-reads all nine observables from the new panel state and moves each registration slot to
     * the new fields. With null, every slot is unregistered and all views get false or null.
     */
    @Override
    public final void setViewModel(@Nullable StandardAssessmentPanelViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x200L;
        }
        // 6 matches the id that setVariable routes to this method.
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Applies pending changes. Each mask below has the form 0x600 plus one field bit, so the
     * view-model bit and the full-rebind bit select every block.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a field change that arrives while
        // views are being written marks bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        StandardAssessmentPanelViewModel viewModel = this.viewModel;
        boolean assessmentVisible = false;
        boolean assessmentComplete = false;
        boolean isMaturing = false;
        boolean notMaturing = false;
        boolean fullyRepayVisible = false;
        boolean assessmentInProgress = false;
        boolean fullyRepayNoInterestVisible = false;
        SpannableString legalChatText = null;
        ObservableField<String> fullyRepayNoInterestText = null;
        ObservableField<String> fullyRepayText = null;
        SGCellBaseDataThreeAModel firstCellModel = null;
        SGCellBaseDataThreeAModel secondCellModel = null;
        SGCellBaseDataThreeAModel thirdCellModel = null;
        SGCellBaseDataThreeAModel fourthCellModel = null;
        SGCellBaseDataThreeAModel fifthCellModel = null;
        // 0x7ff covers bits 0 to 10. panelState is read once and is null whenever the view model
        // is null.
        if ((dirtyFlags & 0x7ffL) != 0L) {
            StandardAssessmentPanelViewModel.PanelState panelState = viewModel != null ? viewModel.panelState : null;
            if ((dirtyFlags & 0x601L) != 0L) {
                ObservableBoolean assessmentVisibleField = panelState != null ? panelState.assessmentVisible : null;
                // When assessmentVisible fires, onFieldChange sets 0x1, and the next pass runs
                // only this block and the root layout's visibility write.
                this.updateRegistration(0, assessmentVisibleField);
                if (assessmentVisibleField != null) {
                    assessmentVisible = assessmentVisibleField.get();
                }
            }
            // The five cell models are read as plain fields and are not observed, so new
            // references placed in panelState appear only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x600L) != 0L && panelState != null) {
                fifthCellModel = panelState.newFinalPaymentCell;
                firstCellModel = panelState.interestSavedCell;
                fourthCellModel = panelState.newEndDateCell;
                secondCellModel = panelState.timeSavedCell;
                thirdCellModel = panelState.accruedInterestCell;
            }
            if ((dirtyFlags & 0x602L) != 0L) {
                ObservableField<SpannableString> legalChatTextField = panelState != null ? panelState.legalChatText : null;
                this.updateRegistration(1, legalChatTextField);
                if (legalChatTextField != null) {
                    legalChatText = legalChatTextField.get();
                }
            }
            if ((dirtyFlags & 0x604L) != 0L) {
                ObservableBoolean assessmentCompleteField = panelState != null ? panelState.assessmentComplete : null;
                this.updateRegistration(2, assessmentCompleteField);
                if (assessmentCompleteField != null) {
                    assessmentComplete = assessmentCompleteField.get();
                }
            }
            // Slot 3 watches isMaturing, whose value drives three cell visibilities rather than
            // one.
            if ((dirtyFlags & 0x608L) != 0L) {
                ObservableBoolean isMaturingField = panelState != null ? panelState.isMaturing : null;
                this.updateRegistration(3, isMaturingField);
                if (isMaturingField != null) {
                    isMaturing = isMaturingField.get();
                }
                // Computed inside this block, so it is fresh only when the maturing mask matches.
                // With no field, isMaturing stays false and notMaturing becomes true.
                notMaturing = !isMaturing;
            }
            // The text fields are handed over as objects to setObservableText; the get calls here
            // store no value.
            if ((dirtyFlags & 0x610L) != 0L) {
                fullyRepayNoInterestText = panelState != null ? panelState.fullyRepayNoInterestText : null;
                this.updateRegistration(4, fullyRepayNoInterestText);
                if (fullyRepayNoInterestText != null) {
                    fullyRepayNoInterestText.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0L) {
                ObservableBoolean fullyRepayVisibleField = panelState != null ? panelState.fullyRepayVisible : null;
                this.updateRegistration(5, fullyRepayVisibleField);
                if (fullyRepayVisibleField != null) {
                    fullyRepayVisible = fullyRepayVisibleField.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0L) {
                ObservableBoolean assessmentInProgressField = panelState != null ? panelState.assessmentInProgress : null;
                this.updateRegistration(6, assessmentInProgressField);
                if (assessmentInProgressField != null) {
                    assessmentInProgress = assessmentInProgressField.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0L) {
                ObservableBoolean fullyRepayNoInterestVisibleField = panelState != null ? panelState.fullyRepayNoInterestVisible : null;
                this.updateRegistration(7, fullyRepayNoInterestVisibleField);
                if (fullyRepayNoInterestVisibleField != null) {
                    fullyRepayNoInterestVisible = fullyRepayNoInterestVisibleField.get();
                }
            }
            if ((dirtyFlags & 0x700L) != 0L) {
                fullyRepayText = panelState != null ? panelState.fullyRepayText : null;
                this.updateRegistration(8, fullyRepayText);
                if (fullyRepayText != null) {
                    fullyRepayText.get();
                }
            }
        }
        // The title shows the spannable legal chat text.
        if ((dirtyFlags & 0x602L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, legalChatText);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            // The content layout follows assessmentComplete and the root layout follows
            // assessmentVisible, each under its own bit.
            ViewBindingAdapters.setVisible(this.contentLayout, assessmentComplete);
        }
        if ((dirtyFlags & 0x601L) != 0L) {
            ViewBindingAdapters.setVisible(this.mboundView0, assessmentVisible);
        }
        // The info text's visibility comes from bit 0x80 and its text from bit 0x10; the error
        // text below pairs 0x20 with 0x100.
        if ((dirtyFlags & 0x680L) != 0L) {
            ViewBindingAdapters.setVisible(this.mboundView6, fullyRepayNoInterestVisible);
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            ViewBindingAdapters.setObservableText(this.mboundView6, fullyRepayNoInterestText);
        }
        if ((dirtyFlags & 0x620L) != 0L) {
            ViewBindingAdapters.setVisible(this.mboundView7, fullyRepayVisible);
        }
        if ((dirtyFlags & 0x700L) != 0L) {
            ViewBindingAdapters.setObservableText(this.mboundView7, fullyRepayText);
        }
        // The spinner tracks assessmentInProgress.
        if ((dirtyFlags & 0x640L) != 0L) {
            ViewBindingAdapters.setVisible(this.mboundView8, assessmentInProgress);
        }
        // Cells get their models before the maturing visibility writes below. This order applies
        // when both masks match, as on a view-model change.
        if ((dirtyFlags & 0x600L) != 0L) {
            this.mboundView1.setDataModel(firstCellModel);
            this.mboundView2.setDataModel(secondCellModel);
            this.mboundView3.setDataModel(thirdCellModel);
            this.mboundView4.setDataModel(fourthCellModel);
            this.mboundView5.setDataModel(fifthCellModel);
        }
        // Example: isMaturing true shows cell 3 and passes false to cells 4 and 5. isMaturing
        // false, or a missing state, does the reverse, so cells 4 and 5 get true even when their
        // models are null.
        if ((dirtyFlags & 0x608L) != 0L) {
            ViewBindingAdapters.setVisible(this.mboundView3, isMaturing);
            ViewBindingAdapters.setVisible(this.mboundView4, notMaturing);
            ViewBindingAdapters.setVisible(this.mboundView5, notMaturing);
        }
    }

    /**
     * Reports unfinished work whenever any dirty bit is set, which holds from construction until
     * the first pass.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Assigns exactly 0x400 and discards pending field bits; that loses nothing, because 0x400
     * matches every mask.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x400L;
        }
        this.requestRebind();
    }

    /**
     * Routes a change from registration slot n to the handler that sets bit 1 shifted left by n,
     * so slot 8 sets 0x100. The return value tells the caller whether a rebind is needed, and
     * unknown slots give false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0: {
                return this.onChangeViewModelPanelStateAssessmentVisible(((ObservableBoolean)object), fieldId);
            }
            case 1: {
                return this.onChangeViewModelPanelStateLegalChatText(((ObservableField)object), fieldId);
            }
            case 2: {
                return this.onChangeViewModelPanelStateAssessmentComplete(((ObservableBoolean)object), fieldId);
            }
            case 3: {
                return this.onChangeViewModelPanelStateIsMaturing(((ObservableBoolean)object), fieldId);
            }
            case 4: {
                return this.onChangeViewModelPanelStateFullyRepayNoInterestText(((ObservableField)object), fieldId);
            }
            case 5: {
                return this.onChangeViewModelPanelStateFullyRepayVisible(((ObservableBoolean)object), fieldId);
            }
            case 6: {
                return this.onChangeViewModelPanelStateAssessmentInProgress(((ObservableBoolean)object), fieldId);
            }
            case 7: {
                return this.onChangeViewModelPanelStateFullyRepayNoInterestVisible(((ObservableBoolean)object), fieldId);
            }
            case 8: {
                return this.onChangeViewModelPanelStateFullyRepayText(((ObservableField)object), fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelPanelStateAssessmentVisible(ObservableBoolean assessmentVisible, int fieldId) {
        // Only fieldId 0, the whole-object notice that the observable set methods send, marks the
        // bit; the other handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPanelStateLegalChatText(ObservableField<?> legalChatText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPanelStateAssessmentComplete(ObservableBoolean assessmentComplete, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPanelStateIsMaturing(ObservableBoolean isMaturing, int fieldId) {
        // Bit 0x8 feeds both the maturing read and the three cell visibility writes.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPanelStateFullyRepayNoInterestText(ObservableField<?> fullyRepayNoInterestText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPanelStateFullyRepayVisible(ObservableBoolean fullyRepayVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPanelStateAssessmentInProgress(ObservableBoolean assessmentInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPanelStateFullyRepayNoInterestVisible(ObservableBoolean fullyRepayNoInterestVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPanelStateFullyRepayText(ObservableField<?> fullyRepayText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only id 6 and forwards it to setViewModel. A value of the wrong type throws
     * ClassCastException from the cast, and any other id returns false, which tells the caller
     * this layout lacks that variable.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (6 == variableId) {
            this.setViewModel(((StandardAssessmentPanelViewModel)variable));
            return true;
        }
        return false;
    }
}
