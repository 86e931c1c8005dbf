/*
 * Binds a MeldaVexStandardAssessmentPanelViewModel to the assessment panel: title and heading
 * text, a loading bar, two containers switched by one flag, the panel layout and four data cells.
 * Five observables in the view model's assessmentState own bits 0x1 to 0x10 of mDirtyFlags, the
 * view model owns 0x20 and a full invalidation 0x40. Setting the view model or a change from a
 * registered observable marks bits and requests a rebind. executeBindings snapshots and clears the
 * bits, rereads only values whose masks intersect them and pushes those values to the views.
 */
package telsara.databinding;

import android.text.SpannableString;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.telsara.meldavex.logic.MeldaVexStandardAssessmentPanelViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeA;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel;
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class MeldaVexStandardAssessmentPanelBindingImpl extends MeldaVexStandardAssessmentPanelBinding {
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final LinearLayout mboundView2;
    @NonNull
    public final SGTextView mboundView3;
    @NonNull
    public final SGProgressBarIndeterminate loadingBar;
    @NonNull
    public final SGCellBaseDataThreeA itemOne;
    @NonNull
    public final SGCellBaseDataThreeA itemTwo;
    @NonNull
    public final SGCellBaseDataThreeA itemThree;
    @NonNull
    public final SGCellBaseDataThreeA itemFour;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x40, which
     * every mask in executeBindings includes.
     */
    public long mDirtyFlags = -1L;

    public MeldaVexStandardAssessmentPanelBindingImpl(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // No id table is passed; the private constructor reads all 11 slots, giving slots 10 and 5
        // to the parent's titleText and panelLayout and treating slot 0 as the root FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
    }
    private MeldaVexStandardAssessmentPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , ((SGTextView) bindings[10])
            , ((LinearLayout) bindings[5])
        );
        this.titleText.setTag(null);
        this.panelLayout.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (SGTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.loadingBar = (SGProgressBarIndeterminate) bindings[4];
        this.loadingBar.setTag(null);
        this.itemOne = (SGCellBaseDataThreeA) bindings[6];
        this.itemOne.setTag(null);
        this.itemTwo = (SGCellBaseDataThreeA) bindings[7];
        this.itemTwo.setTag(null);
        this.itemThree = (SGCellBaseDataThreeA) bindings[8];
        this.itemThree.setTag(null);
        this.itemFour = (SGCellBaseDataThreeA) bindings[9];
        this.itemFour.setTag(null);
        setRootTag(root);
        // invalidateAll runs after every field is assigned so the first pass can reach each view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x40 rather than ORing it in; since every mask includes
                // it, the next pass refreshes everything.
                mDirtyFlags = 0x40L;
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

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted, with an unchecked cast; any other id returns false.
        if (6 == variableId) {
            setViewModel((MeldaVexStandardAssessmentPanelViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable MeldaVexStandardAssessmentPanelViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every mask, so a new view model rereads all of assessmentState and
            // re-registers slots 0 to 4.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 assessmentVisible, 1 assessmentLoading, 2
        // legalChat, 3 heading, 4 assessmentCompleted; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAssessmentStateS0(((ObservableBoolean) object), fieldId);
            case 1 :
                return onChangeViewModelAssessmentStateS1(((ObservableBoolean) object), fieldId);
            case 2 :
                return onChangeViewModelAssessmentStateS2(((ObservableField<SpannableString>) object), fieldId);
            case 3 :
                return onChangeViewModelAssessmentStateS3(((ObservableField<SpannableString>) object), fieldId);
            case 4 :
                return onChangeViewModelAssessmentStateS4(((ObservableBoolean) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAssessmentStateS0(ObservableBoolean ViewModelAssessmentStateS0, int fieldId) {
        // Only fieldId 0, the whole-value change sent when an observable is set, marks the bit and
        // asks for a rebind; the other four handlers do the same with bits 0x2 to 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAssessmentStateS1(ObservableBoolean ViewModelAssessmentStateS1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAssessmentStateS2(ObservableField<SpannableString> ViewModelAssessmentStateS2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAssessmentStateS3(ObservableField<SpannableString> ViewModelAssessmentStateS3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAssessmentStateS4(ObservableBoolean ViewModelAssessmentStateS4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets a change made during the view updates
        // set new bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views when the view model, its state or an observable is null.
        boolean viewModelAssessmentStateS0 = false;
        boolean viewModelAssessmentStateS1Boolean1 = false;
        SGCellBaseDataThreeAModel ViewModelAssessmentStateC1 = null;
        SGCellBaseDataThreeAModel ViewModelAssessmentStateC2 = null;
        SGCellBaseDataThreeAModel ViewModelAssessmentStateC3 = null;
        SGCellBaseDataThreeAModel ViewModelAssessmentStateC4 = null;
        boolean viewModelAssessmentStateS1Boolean = false;
        SpannableString viewModelAssessmentStateS2 = null;
        SpannableString viewModelAssessmentStateS3 = null;
        boolean viewModelAssessmentStateS4 = false;
        MeldaVexStandardAssessmentPanelViewModel viewModel = this.viewModel;

        // Each nested block pairs its own bit with 0x60, the view-model and invalidation bits.
        if ((dirtyFlags & 0x7fL) != 0) {
            MeldaVexStandardAssessmentPanelViewModel.PanelState viewModelAssessmentState = null;
            if (viewModel != null) {
                // read viewModel.assessmentState
                viewModelAssessmentState = viewModel.assessmentState;
            }
            // One observable drives two views: assessmentVisible true gives mboundView2 true and,
            // through the negation, mboundView1 false; a null observable leaves S0 false, so
            // mboundView1 gets true.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableBoolean assessmentVisible = null;
                if (viewModelAssessmentState != null) {
                    // read viewModel.assessmentState.assessmentVisible
                    assessmentVisible = viewModelAssessmentState.assessmentVisible;
                }
                updateRegistration(0, assessmentVisible);
                if (assessmentVisible != null) {
                    viewModelAssessmentStateS0 = assessmentVisible.get();
                }
                // read !viewModel.assessmentState.assessmentVisible.get()
                viewModelAssessmentStateS1Boolean1 = !viewModelAssessmentStateS0;
            }
            // The four cell models are plain fields with no listener, so they refresh only on a
            // new view model or a full invalidation.
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModelAssessmentState != null) {
                    // read viewModel.assessmentState.timeCell
                    ViewModelAssessmentStateC1 = viewModelAssessmentState.timeCell;
                    // read viewModel.assessmentState.finalPaymentCell
                    ViewModelAssessmentStateC4 = viewModelAssessmentState.finalPaymentCell;
                    // read viewModel.assessmentState.expectedEndDateCell
                    ViewModelAssessmentStateC2 = viewModelAssessmentState.expectedEndDateCell;
                    // read viewModel.assessmentState.interestCell
                    ViewModelAssessmentStateC3 = viewModelAssessmentState.interestCell;
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableBoolean assessmentLoading = null;
                if (viewModelAssessmentState != null) {
                    // read viewModel.assessmentState.assessmentLoading
                    assessmentLoading = viewModelAssessmentState.assessmentLoading;
                }
                updateRegistration(1, assessmentLoading);
                if (assessmentLoading != null) {
                    viewModelAssessmentStateS1Boolean = assessmentLoading.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<SpannableString> legalChat = null;
                if (viewModelAssessmentState != null) {
                    // read viewModel.assessmentState.legalChat
                    legalChat = viewModelAssessmentState.legalChat;
                }
                // Slot 2 follows the legalChat ObservableField, so setting new text in it marks
                // 0x4 and rebinds only titleText.
                updateRegistration(2, legalChat);
                if (legalChat != null) {
                    viewModelAssessmentStateS2 = legalChat.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<SpannableString> heading = null;
                if (viewModelAssessmentState != null) {
                    // read viewModel.assessmentState.heading
                    heading = viewModelAssessmentState.heading;
                }
                updateRegistration(3, heading);
                if (heading != null) {
                    viewModelAssessmentStateS3 = heading.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableBoolean assessmentCompleted = null;
                if (viewModelAssessmentState != null) {
                    // read viewModel.assessmentState.assessmentCompleted
                    assessmentCompleted = viewModelAssessmentState.assessmentCompleted;
                }
                updateRegistration(4, assessmentCompleted);
                if (assessmentCompleted != null) {
                    viewModelAssessmentStateS4 = assessmentCompleted.get();
                }
            }
        }

        // legalChat goes to titleText and heading to mboundView3; a null SpannableString is handed
        // to TextViewBindingAdapter.setText as is.
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelAssessmentStateS2);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            ViewBindingAdapters.setVisibility(this.panelLayout, viewModelAssessmentStateS4);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            ViewBindingAdapters.setVisibility(this.mboundView1, viewModelAssessmentStateS1Boolean1);
            ViewBindingAdapters.setVisibility(this.mboundView2, viewModelAssessmentStateS0);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelAssessmentStateS3);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ViewBindingAdapters.setVisibility(this.loadingBar, viewModelAssessmentStateS1Boolean);
        }
        // The mapping is itemOne to expectedEndDateCell, itemTwo to timeCell, itemThree to
        // interestCell and itemFour to finalPaymentCell.
        if ((dirtyFlags & 0x60L) != 0) {
            this.itemOne.setDataModel(ViewModelAssessmentStateC2);
            this.itemTwo.setDataModel(ViewModelAssessmentStateC1);
            this.itemThree.setDataModel(ViewModelAssessmentStateC3);
            this.itemFour.setDataModel(ViewModelAssessmentStateC4);
        }
    }
}
