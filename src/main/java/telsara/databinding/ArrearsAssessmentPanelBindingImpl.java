/*
 * Binds an ArrearsAssessmentPanelViewModel's nested state to the arrears assessment panel:
 * visibility flags, two observable texts, a spannable title and four data cells. Changes arrive in
 * two ways. setViewModel marks the view-model bit, and each ObservableBoolean or ObservableField
 * registered through updateRegistration calls onFieldChange, which sets that field's own dirty
 * bit. Both paths end in requestRebind, after which executeBindings takes and clears mDirtyFlags,
 * re-reads only the parts whose masks match, refreshes the registrations and writes the views. The
 * view-model bit and the full-rebind bit belong to every mask, so either one refreshes the whole
 * panel.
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
import nz.co.belretro.droidbanking.telsara.lumpsum.logic.ArrearsAssessmentPanelViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeA;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel;
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate;
import nz.co.belretro.droidbanking.styleguide.text.SGTextError;
import nz.co.belretro.droidbanking.styleguide.text.SGTextInfo;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class ArrearsAssessmentPanelBindingImpl extends ArrearsAssessmentPanelBinding {
    // Bits 0-7: observed state fields, 0x100: view model, 0x200: full rebind.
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
    public final SGTextInfo mboundView5;
    @NonNull
    public final SGTextError mboundView6;
    @NonNull
    public final SGProgressBarIndeterminate mboundView7;
    @NonNull
    public final LinearLayout mboundView0;

    /**
     * mapBindings collects the 10 tagged views under root into the array that the private
     * constructor reads by index.
     */
    public ArrearsAssessmentPanelBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null));
    }

    /**
     * Index layout: 9 is the title, 4 the content layout and 0 the root layout; 1 to 3 are the
     * info text, error text and spinner, and 5 to 8 are the four data cells in order.
     */
    private ArrearsAssessmentPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SGTextView)bindings[9], (LinearLayout)bindings[4]);
        // Starts with every bit set. invalidateAll at the end replaces this with 0x200, which
        // still matches every mask in executeBindings, so the first pass binds everything.
        this.mDirtyFlags = -1L;
        // Clearing each tag drops the marker that mapBindings used to find the view.
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        LinearLayout view0 = (LinearLayout) bindings[0];
        this.mboundView0 = view0;
        view0.setTag(null);
        SGTextInfo view5 = (SGTextInfo) bindings[1];
        this.mboundView5 = view5;
        view5.setTag(null);
        SGTextError view6 = (SGTextError) bindings[2];
        this.mboundView6 = view6;
        view6.setTag(null);
        SGProgressBarIndeterminate view7 = (SGProgressBarIndeterminate) bindings[3];
        this.mboundView7 = view7;
        view7.setTag(null);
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
        // Links this binding to the root view so it can be looked up from that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Stores the new view model, marks bit 0x100 and schedules a rebind. Because 0x100 is in every
     * mask, the next executeBindings re-reads every state field and re-registers listeners against
     * the new state object. With null, every local keeps its default, so each view receives false
     * or null and every slot is unregistered.
     */
    @Override
    public final void setViewModel(@Nullable ArrearsAssessmentPanelViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x100L;
        }
        // 6 is the same variable id that setVariable accepts, so observers of that property hear
        // about the swap.
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Runs the pending rebind. The locals start as false or null, so a missing view model or state
     * clears the views it touches.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and reset under the lock, so a change that lands during binding sets
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ArrearsAssessmentPanelViewModel viewModel = this.viewModel;
        boolean panelVisible = false;
        boolean resultVisible = false;
        boolean showRepayButton = false;
        boolean spinnerVisible = false;
        boolean showNoInterest = false;
        SpannableString legalChatText = null;
        ObservableField<String> headerText = null;
        ObservableField<String> repaymentText = null;
        SGCellBaseDataThreeAModel firstCellModel = null;
        SGCellBaseDataThreeAModel secondCellModel = null;
        SGCellBaseDataThreeAModel thirdCellModel = null;
        SGCellBaseDataThreeAModel fourthCellModel = null;
        // 0x3ff covers bits 0 to 9, so if any bit is set the state is read once and shared by the
        // blocks below.
        if ((dirtyFlags & 0x3ffL) != 0L) {
            ArrearsAssessmentPanelViewModel.AssessmentState state = viewModel != null ? viewModel.state : null;
            // Example: a panelVisible change sets only 0x1. 0x1 & 0x301 is nonzero here while
            // every other block is skipped, so only the root layout's visibility is rewritten at
            // the end.
            if ((dirtyFlags & 0x301L) != 0L) {
                ObservableBoolean panelVisibleField = state != null ? state.panelVisible : null;
                // Registering slot 0 on the current field routes that field's changes to
                // onFieldChange; a null field drops whatever slot 0 watched before.
                this.updateRegistration(0, panelVisibleField);
                if (panelVisibleField != null) {
                    panelVisible = panelVisibleField.get();
                }
            }
            // The cell models are plain references, not observables, so they are re-read only when
            // the view model is set or everything is invalidated.
            if ((dirtyFlags & 0x300L) != 0L && state != null) {
                secondCellModel = state.overdueInterestCell;
                thirdCellModel = state.accruedInterestCell;
                fourthCellModel = state.totalOverdueCell;
                firstCellModel = state.principalCell;
            }
            if ((dirtyFlags & 0x302L) != 0L) {
                ObservableField<SpannableString> legalChatTextField = state != null ? state.legalChatText : null;
                this.updateRegistration(1, legalChatTextField);
                if (legalChatTextField != null) {
                    legalChatText = legalChatTextField.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0L) {
                ObservableBoolean resultVisibleField = state != null ? state.resultVisible : null;
                this.updateRegistration(2, resultVisibleField);
                if (resultVisibleField != null) {
                    resultVisible = resultVisibleField.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                // The field object, not its value, goes to setObservableText below; the get here
                // reads the value but keeps nothing.
                headerText = state != null ? state.headerText : null;
                this.updateRegistration(3, headerText);
                if (headerText != null) {
                    headerText.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                ObservableBoolean showRepayButtonField = state != null ? state.showRepayButton : null;
                this.updateRegistration(4, showRepayButtonField);
                if (showRepayButtonField != null) {
                    showRepayButton = showRepayButtonField.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                ObservableBoolean spinnerVisibleField = state != null ? state.spinnerVisible : null;
                this.updateRegistration(5, spinnerVisibleField);
                if (spinnerVisibleField != null) {
                    spinnerVisible = spinnerVisibleField.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                ObservableBoolean showNoInterestField = state != null ? state.showNoInterest : null;
                this.updateRegistration(6, showNoInterestField);
                if (showNoInterestField != null) {
                    showNoInterest = showNoInterestField.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0L) {
                repaymentText = state != null ? state.repaymentText : null;
                this.updateRegistration(7, repaymentText);
                if (repaymentText != null) {
                    repaymentText.get();
                }
            }
        }
        // The title view shows the spannable legal chat text and is rewritten only when that field
        // or the view model changes.
        if ((dirtyFlags & 0x302L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, legalChatText);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            ViewBindingAdapters.setVisible(this.contentLayout, resultVisible);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            ViewBindingAdapters.setVisible(this.mboundView0, panelVisible);
        }
        if ((dirtyFlags & 0x340L) != 0L) {
            // The info text takes its visibility from showNoInterest and its text from headerText,
            // each under its own mask, so either can change without touching the other.
            ViewBindingAdapters.setVisible(this.mboundView5, showNoInterest);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            ViewBindingAdapters.setObservableText(this.mboundView5, headerText);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            // The error text likewise pairs showRepayButton visibility with repaymentText.
            ViewBindingAdapters.setVisible(this.mboundView6, showRepayButton);
        }
        if ((dirtyFlags & 0x380L) != 0L) {
            ViewBindingAdapters.setObservableText(this.mboundView6, repaymentText);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            ViewBindingAdapters.setVisible(this.mboundView7, spinnerVisible);
        }
        // All four cells are reassigned together and receive null models when the state is
        // missing.
        if ((dirtyFlags & 0x300L) != 0L) {
            this.mboundView1.setDataModel(firstCellModel);
            this.mboundView2.setDataModel(secondCellModel);
            this.mboundView3.setDataModel(thirdCellModel);
            this.mboundView4.setDataModel(fourthCellModel);
        }
    }

    /**
     * True while any bit is set, which includes the time from construction until the first
     * executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Overwrites the flags with 0x200 instead of ORing it in, which drops any pending field bits;
     * that loses nothing, because 0x200 alone selects every block in executeBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x200L;
        }
        this.requestRebind();
    }

    /**
     * Called when a registered observable changes. localFieldId is the slot given to
     * updateRegistration, and slot n sets dirty bit 1 shifted left by n, so slot 3 sets 0x8.
     * Unknown slots return false and cause no rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0: {
                return this.onChangeViewModelStatePanelVisible(((ObservableBoolean)object), fieldId);
            }
            case 1: {
                return this.onChangeViewModelStateLegalChatText(((ObservableField)object), fieldId);
            }
            case 2: {
                return this.onChangeViewModelStateResultVisible(((ObservableBoolean)object), fieldId);
            }
            case 3: {
                return this.onChangeViewModelStateHeaderText(((ObservableField)object), fieldId);
            }
            case 4: {
                return this.onChangeViewModelStateShowRepayButton(((ObservableBoolean)object), fieldId);
            }
            case 5: {
                return this.onChangeViewModelStateSpinnerVisible(((ObservableBoolean)object), fieldId);
            }
            case 6: {
                return this.onChangeViewModelStateShowNoInterest(((ObservableBoolean)object), fieldId);
            }
            case 7: {
                return this.onChangeViewModelStateRepaymentText(((ObservableField)object), fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelStatePanelVisible(ObservableBoolean panelVisible, int fieldId) {
        // fieldId 0 is the whole-object notice that set on ObservableBoolean and ObservableField
        // sends. Any other id is ignored and returns false, so no rebind follows; the handlers
        // below use the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStateLegalChatText(ObservableField<?> legalChatText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStateResultVisible(ObservableBoolean resultVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStateHeaderText(ObservableField<?> headerText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStateShowRepayButton(ObservableBoolean showRepayButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStateSpinnerVisible(ObservableBoolean spinnerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStateShowNoInterest(ObservableBoolean showNoInterest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStateRepaymentText(ObservableField<?> repaymentText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 6 and routes it to setViewModel. A value of another type fails the
     * cast with ClassCastException, and other ids return false.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (6 == variableId) {
            this.setViewModel(((ArrearsAssessmentPanelViewModel)variable));
            return true;
        }
        return false;
    }
}
