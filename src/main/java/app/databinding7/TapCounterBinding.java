/*
 * Binds a language selection fragment to a LanguageSelectionViewModel: the items list of its
 * uiState feeds the recycler view, and the selectedLabel field sets the title text. Changes arrive
 * through two observer slots that set dirty bits, and executeBindings applies only the parts whose
 * bits are set. A tap on the title goes through callback25 into select, which counts taps in the
 * view model's tapCount, so the count lasts as long as that view model rather than this binding.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.adapters.TextViewBindingAdapter;

import accountopening.ui.PositionClickListener;
import app.binding2.ViewBindingAdapters;
import app.provider.TestNonFatalError;
import languageselection.LanguageSelectionViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import logging.Logger;

public final class TapCounterBinding extends LanguageConfigurationFragmentBinding implements PositionClickListener.PositionCallback{

    /**
     * Built with this binding as its PositionCallback and attached to titleText on the first full
     * rebind.
     */
    @Nullable
    public final PositionClickListener callback25;
    // views
    @NonNull
    public final SGTextView titleText;


    public TapCounterBinding(@NonNull android.view.View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots, all found by binding tag; this layout has no id map, so null is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TapCounterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (SGRecyclerView) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleText = (SGTextView) bindings[2];
        this.titleText.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        callback25 = new PositionClickListener(this, 1);
        // Called after callback25 exists, so the first pass can attach it.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask below (0xf, 0xd, 0xe and 0x8 itself), so it forces a full
                // refresh.
                mDirtyFlags = 0x8L;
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
        // 5 is the view-model variable id; any other id returns false.
        if (5 == variableId) {
            setViewModel((languageselection.LanguageSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is uiState.items and slot 1 is uiState.selectedLabel, matching the
        // updateRegistration calls.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUiState((ObservableList) object, fieldId);
            case 1 :
                return onChangeViewModelUiStateSelectedLabel((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUiState(ObservableList ViewModelUiState, int fieldId) {
        // Only fieldId 0 marks a change, for both the list and the label.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiStateSelectedLabel(ObservableField<java.lang.String> ViewModelUiStateSelectedLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable languageselection.LanguageSelectionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of both 0xd and 0xe, so a new model re-reads both items and
            // selectedLabel.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so changes made during the pass
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<java.lang.String> viewModelUiStateSelectedLabel = null;
        ObservableArrayList viewModelUiStateItems = null;
        languageselection.LanguageSelectionViewModel viewModel = this.viewModel;
        LanguageSelectionViewModel.LanguageUiState viewModelUiState = null;
        java.lang.String viewModelUiStateSelectedLabelGet = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // uiState is read on every pass but is not observed; only its items list and its
            // selectedLabel start passes by themselves.
            if (viewModel != null) {
                // read viewModel.uiState
                viewModelUiState = viewModel.uiState;
            }

            // 0xd = items 0x1 + view model 0x4 + rebind 0x8; 0xe below uses selectedLabel 0x2 in
            // place of 0x1.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModelUiState != null) {
                        // read viewModel.uiState.items
                        viewModelUiStateItems = viewModelUiState.items;
                    }
                    updateRegistration(0, viewModelUiStateItems);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModelUiState != null) {
                        // read viewModel.uiState.selectedLabel
                        viewModelUiStateSelectedLabel = viewModelUiState.selectedLabel;
                    }
                    updateRegistration(1, viewModelUiStateSelectedLabel);


                    if (viewModelUiStateSelectedLabel != null) {
                        // read viewModel.uiState.selectedLabel.get()
                        viewModelUiStateSelectedLabelGet = viewModelUiStateSelectedLabel.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // A null label, from a missing view model or uiState, is passed to setText as it is.
            TextViewBindingAdapter.setText(this.titleText, viewModelUiStateSelectedLabelGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.titleText.setOnClickListener(callback25);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, viewModelUiStateItems, null);
        }
    }
    // callback impls
	@Override
	public final void select(int positionUserCode) {
        // viewModel
        languageselection.LanguageSelectionViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            // count taps; every fifth tap reports a non-fatal error and resets the count
            int tapCount = viewModel.tapCount + 1;
            viewModel.tapCount = tapCount;
            // Example: with tapCount at 4, this tap makes it 5, sends the error and stores 0; with
            // tapCount at 2, it stores 3 and only logs.
            if (tapCount == 5) {
                Logger.instance.log("sending non fatal to crashlytics");
                TestNonFatalError nonFatalError = new TestNonFatalError();
                viewModel.crashlyticsProvider.logError(nonFatalError);
                // The count is reset after the report, so the next report needs five more taps.
                viewModel.tapCount = 0;
            } else {
                Logger.instance.log("taps recorded now at " + tapCount + " - nothing sent to crashlytics");
            }
        }
	}
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.uiState.items
        flag 1 (0x2L): viewModel.uiState.selectedLabel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
