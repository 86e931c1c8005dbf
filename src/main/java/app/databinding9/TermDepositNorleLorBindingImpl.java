/*
 * Binds an AccountPickerViewModel to a fourteen-slot layout made of a select cell, a form cell,
 * payout text views and two buttons. Nine sources, eight LiveData values plus the select model's
 * selected index, are registered in slots 0 to 8, and a change in slot n sets dirty bit 1 << n.
 * Setting the model sets 0x200 and full invalidation sets 0x400. executeBindings snapshots and
 * clears the bits, reads only the sources whose masks match, and updates the matching views. The
 * selected index picks which group of views is shown, and both buttons report clicks to onSelected
 * by index.
 */
package app.databinding9;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding2.ViewBindingAdapters;
import app.listeners.IndexClickListener;
import app.termdeposit.AccountPickerViewModel;
import app.termdeposit.RequestAdapter;
import app.termdeposit.OnSaveCoroutineKt;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Job;
import nz.co.belretro.droidbanking.accountsDrameZa.R;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.styleguide.buttons.SGBorderlessButtonAction;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelect;
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelectModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class TermDepositNorleLorBindingImpl extends FormSelectBinding implements IndexClickListener.IndexCallback {

    // views
    @NonNull
    public final SGTextView headerText;
    /**
     * Shown only while the selected index is 0. Its text comes from pickerSubtitle and its clicks
     * reach onSelected as index 1.
     */
    @NonNull
    public final SGPrimaryButtonAction confirmButton;
    /**
     * Shown only while the selected index is 1, together with formCell and payoutContainer.
     */
    @NonNull
    public final View divider;
    /**
     * Uses the same visibility rule as divider.
     */
    @NonNull
    public final RelativeLayout payoutContainer;
    /**
     * Its clicks reach onSelected as index 2, the branch that checks the selected account and may
     * launch a save. This binding sets no text or visibility on it.
     */
    @NonNull
    public final SGBorderlessButtonAction cancelButton;
    /**
     * Shown only when the selected index is 0 and pickerVisible holds true.
     */
    @NonNull
    public final LinearLayout payoutLayout;
    /**
     * Shows pickerHeader.
     */
    @NonNull
    public final SGTextView maturityLabel;
    /**
     * Visible only while pickerDismissed is true; a null value hides it.
     */
    @NonNull
    public final SGTextView amountText;
    /**
     * Shows pickerFooter.
     */
    @NonNull
    public final SGTextView summaryText;
    /**
     * Shows pickerAccounts and is hidden whenever that value is null.
     */
    @NonNull
    public final SGTextView rateText;
    /**
     * Shows pickerSelection.
     */
    @NonNull
    public final SGTextView maturityDateText;
    // listeners
    @Nullable
    public final View.OnClickListener confirmClickListener;
    /**
     * The index 2 listener. Both listeners are created once in the constructor and attached only
     * during a full rebind.
     */
    @Nullable
    public final View.OnClickListener cancelClickListener;

    @Override
    public final void onSelected(int sourceId) {
        // sourceId is the index given to IndexClickListener: 1 from confirmClickListener, 2 from
        // cancelClickListener. Any other value does nothing.
        switch (sourceId) {
            case 1: {
                // The model is read into a local once, so the null check and the post use the same
                // instance. Each click posts a new RequestAdapter event.
                @Nullable AccountPickerViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    RequestAdapter event = new RequestAdapter();
                    viewModel.getEventBusProvider().post(event);
                }
                break;
            }
            case 2: {
                @Nullable AccountPickerViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // The account and the job are each read once, so the null test, the isActive
                    // test and the launch all see the same values.
                    Account account = viewModel.selectedAccount;
                    Job saveJob = viewModel.getLoadJob();
                    if (account == null) {
                        // no payout account chosen yet
                        viewModel.getFormModel().errorText.set(viewModel.getApplication().getString(R.string.TermDepositNorleLor_SelectPayoutAccount));
                    } else if (saveJob == null || !saveJob.isActive()) {
                        // start saving unless a save is already running
                        // The new Job is stored so that a second click while it is active is
                        // ignored instead of launching another save.
                        viewModel.setLoadJob(CoroutineLauncher.launch(viewModel.getCoroutineScope(), null, (scope, continuation) -> OnSaveCoroutineKt.onSave(viewModel, account, continuation), 3));
                    }
                }
                break;
            }
        }
    }

    // Dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public TermDepositNorleLorBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Fourteen slots, read by the private constructor as: 0 the root LinearLayout, 1
        // headerText, 2 selectCell, 3 formCell, 4 to 9 payoutLayout and the payout texts, 10 to 13
        // confirmButton, divider, payoutContainer and cancelButton.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, null));
    }

    private TermDepositNorleLorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // selectCell and formCell are passed to the superclass constructor, which holds those
        // fields. Their tags are cleared right after, like every other view's.
        super(bindingComponent, root
                , (SGCellForm) bindings[3]
                , (SGSelect) bindings[2]
        );
        this.formCell.setTag(null);
        this.selectCell.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.headerText = (SGTextView) bindings[1];
        this.headerText.setTag(null);
        this.confirmButton = (SGPrimaryButtonAction) bindings[10];
        this.confirmButton.setTag(null);
        this.divider = (View) bindings[11];
        this.divider.setTag(null);
        this.payoutContainer = (RelativeLayout) bindings[12];
        this.payoutContainer.setTag(null);
        this.cancelButton = (SGBorderlessButtonAction) bindings[13];
        this.cancelButton.setTag(null);
        this.payoutLayout = (LinearLayout) bindings[4];
        this.payoutLayout.setTag(null);
        this.maturityLabel = (SGTextView) bindings[5];
        this.maturityLabel.setTag(null);
        this.amountText = (SGTextView) bindings[6];
        this.amountText.setTag(null);
        this.summaryText = (SGTextView) bindings[7];
        this.summaryText.setTag(null);
        this.rateText = (SGTextView) bindings[8];
        this.rateText.setTag(null);
        this.maturityDateText = (SGTextView) bindings[9];
        this.maturityDateText.setTag(null);
        setRootTag(root);
        // listeners
        this.confirmClickListener = new IndexClickListener(this, 1);
        this.cancelClickListener = new IndexClickListener(this, 2);
        // This replaces the all-ones initial flag value with just the full-invalidation bit and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x400 is part of every mask in executeBindings, so one pass reads all nine sources,
            // sets every view and attaches both click listeners.
            mDirtyFlags = 0x400L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is handled; any other id returns false.
        if (6 == variableId) {
            setViewModel((AccountPickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable AccountPickerViewModel viewModel) {
        // 0x200 is in every read mask, so a new model re-reads and re-registers all sources. With
        // null, every text is cleared, but a missing selected index counts as 0, so confirmButton
        // stays visible and formCell, divider and payoutContainer are hidden.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n maps to dirty bit 1 << n: slot 0 pickerSelection gives 0x1, up to slot 8
        // selectedIndex, which gives 0x100. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPickerSelectionLive((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPickerHeaderLive((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelPickerSubtitleLive((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelPickerTitleLive((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelPickerVisibleLive((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelPickerDismissedLive((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelPickerFooterLive((LiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelPickerAccountsLive((LiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelSelectModelSelectedIndex((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPickerSelectionLive(LiveData<String> ViewModelPickerSelectionLive, int fieldId) {
        // Only fieldId 0 marks the source dirty and returns true. Any other id returns false with
        // no rebind. All nine handlers follow this rule with their own bit.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPickerHeaderLive(LiveData<String> ViewModelPickerHeaderLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPickerSubtitleLive(LiveData<String> ViewModelPickerSubtitleLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPickerTitleLive(LiveData<String> ViewModelPickerTitleLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPickerVisibleLive(LiveData<Boolean> ViewModelPickerVisibleLive, int fieldId) {
        // 0x10 is also in the select-model mask 0x710, so a pickerVisible change re-runs the index
        // read too, because payoutLayout depends on both.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPickerDismissedLive(LiveData<Boolean> ViewModelPickerDismissedLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPickerFooterLive(LiveData<String> ViewModelPickerFooterLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPickerAccountsLive(LiveData<String> ViewModelPickerAccountsLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSelectModelSelectedIndex(ObservableInt ViewModelSelectModelSelectedIndex, int fieldId) {
        // 0x100 matches masks 0x710 and 0x700, so an index change decides again which view group
        // is visible.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a change that lands during this
        // pass sets fresh bits for its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountPickerViewModel viewModel = this.viewModel;
        // Defaults are null and false, so a missing model or LiveData, or an unset value, clears
        // the text or hides the view.
        String viewModelPickerSelectionLiveGetValue = null;
        String viewModelPickerHeaderLiveGetValue = null;
        String viewModelPickerSubtitleLiveGetValue = null;
        String viewModelPickerTitleLiveGetValue = null;
        String viewModelPickerFooterLiveGetValue = null;
        String viewModelPickerAccountsLiveGetValue = null;
        boolean viewModelPickerAccountsLiveGetValueNotNull = false;
        boolean viewModelPickerDismissedLiveValue = false;
        boolean viewModelPickerVisibleLiveValue = false;
        boolean selectedIndexIsZero = false;
        boolean selectedIndexIsOne = false;

        // 0x7ff covers the source bits 0x1 through 0x400. 0x1000 is set only in this pass's local
        // copy further down.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Example: a lone pickerSelection change sets 0x1. Of the read masks, only 0x601
            // matches, so only maturityDateText is updated.
            if ((dirtyFlags & 0x601L) != 0) {
                LiveData<String> viewModelPickerSelectionLive = null;
                if (viewModel != null) {
                    // read viewModel.pickerSelectionLive
                    viewModelPickerSelectionLive = viewModel.getPickerSelectionLiveData();
                }
                // This re-registers slot 0 to the current LiveData, or to none, and drops any
                // LiveData registered there before.
                updateLiveDataRegistration(0, viewModelPickerSelectionLive);
                if (viewModelPickerSelectionLive != null) {
                    viewModelPickerSelectionLiveGetValue = viewModelPickerSelectionLive.getValue();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                LiveData<String> viewModelPickerHeaderLive = null;
                if (viewModel != null) {
                    // read viewModel.pickerHeaderLive
                    viewModelPickerHeaderLive = viewModel.getPickerHeaderLiveData();
                }
                updateLiveDataRegistration(1, viewModelPickerHeaderLive);
                if (viewModelPickerHeaderLive != null) {
                    viewModelPickerHeaderLiveGetValue = viewModelPickerHeaderLive.getValue();
                }
            }
            // This runs for an index change (0x100), a pickerVisible change (0x10), a new model or
            // a full invalidation. A null model or select model leaves the index at 0.
            if ((dirtyFlags & 0x710L) != 0) {
                SGSelectModel viewModelSelectModel = null;
                ObservableInt selectedIndex = null;
                int selectedIndexGet = 0;
                if (viewModel != null) {
                    // read viewModel.selectModel
                    viewModelSelectModel = viewModel.selectModel;
                }
                if (viewModelSelectModel != null) {
                    // read viewModel.selectModel.selectedIndex
                    selectedIndex = viewModelSelectModel.selectedIndex;
                }
                updateRegistration(8, selectedIndex);
                if (selectedIndex != null) {
                    selectedIndexGet = selectedIndex.get();
                }
                selectedIndexIsZero = selectedIndexGet == 0;
                // Index 0 adds local bit 0x1000, which makes this pass read pickerVisible further
                // down.
                if ((dirtyFlags & 0x710L) != 0) {
                    if (selectedIndexIsZero) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // selectedIndexIsOne is computed only when the index, model or invalidation bit is
                // set. On a pickerVisible-only change it stays false, and the visibility block
                // that uses it is skipped as well.
                if ((dirtyFlags & 0x700L) != 0) {
                    selectedIndexIsOne = selectedIndexGet == 1;
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                LiveData<String> viewModelPickerSubtitleLive = null;
                if (viewModel != null) {
                    // read viewModel.pickerSubtitleLive
                    viewModelPickerSubtitleLive = viewModel.getPickerSubtitleLiveData();
                }
                updateLiveDataRegistration(2, viewModelPickerSubtitleLive);
                if (viewModelPickerSubtitleLive != null) {
                    viewModelPickerSubtitleLiveGetValue = viewModelPickerSubtitleLive.getValue();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                LiveData<String> viewModelPickerTitleLive = null;
                if (viewModel != null) {
                    // read viewModel.pickerTitleLive
                    viewModelPickerTitleLive = viewModel.getPickerTitleLiveData();
                }
                updateLiveDataRegistration(3, viewModelPickerTitleLive);
                if (viewModelPickerTitleLive != null) {
                    viewModelPickerTitleLiveGetValue = viewModelPickerTitleLive.getValue();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                LiveData<Boolean> viewModelPickerDismissedLive = null;
                if (viewModel != null) {
                    // read viewModel.pickerDismissedLive
                    viewModelPickerDismissedLive = viewModel.getPickerDismissedLiveData();
                }
                updateLiveDataRegistration(5, viewModelPickerDismissedLive);
                // safeUnbox turns a null LiveData or a null value into false, so amountText is
                // hidden until pickerDismissed holds true.
                viewModelPickerDismissedLiveValue = ViewDataBinding.safeUnbox(viewModelPickerDismissedLive != null ? viewModelPickerDismissedLive.getValue() : null);
            }
            if ((dirtyFlags & 0x640L) != 0) {
                LiveData<String> viewModelPickerFooterLive = null;
                if (viewModel != null) {
                    // read viewModel.pickerFooterLive
                    viewModelPickerFooterLive = viewModel.getPickerFooterLiveData();
                }
                updateLiveDataRegistration(6, viewModelPickerFooterLive);
                if (viewModelPickerFooterLive != null) {
                    viewModelPickerFooterLiveGetValue = viewModelPickerFooterLive.getValue();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                LiveData<String> viewModelPickerAccountsLive = null;
                if (viewModel != null) {
                    // read viewModel.pickerAccountsLive
                    viewModelPickerAccountsLive = viewModel.getPickerAccountsLiveData();
                }
                updateLiveDataRegistration(7, viewModelPickerAccountsLive);
                if (viewModelPickerAccountsLive != null) {
                    viewModelPickerAccountsLiveGetValue = viewModelPickerAccountsLive.getValue();
                }
                // A null accounts value both clears rateText and hides it.
                viewModelPickerAccountsLiveGetValueNotNull = viewModelPickerAccountsLiveGetValue != null;
            }
        }
        // pickerVisible is read and registered in slot 4 only when the index is 0 in this pass.
        if ((dirtyFlags & 0x1000L) != 0) {
            LiveData<Boolean> viewModelPickerVisibleLive = null;
            if (viewModel != null) {
                // read viewModel.pickerVisibleLive
                viewModelPickerVisibleLive = viewModel.getPickerVisibleLiveData();
            }
            updateLiveDataRegistration(4, viewModelPickerVisibleLive);
            viewModelPickerVisibleLiveValue = ViewDataBinding.safeUnbox(viewModelPickerVisibleLive != null ? viewModelPickerVisibleLive.getValue() : null);
        }

        // the payout layout is only shown for the first option
        long selectModelDirtyFlags = dirtyFlags & 0x710L;
        // Example: index 0 with pickerVisible true leaves the value true, so payoutLayout is
        // shown; index 1 makes selectedIndexIsZero false, so the value is forced false and
        // payoutLayout is hidden.
        if (selectModelDirtyFlags == 0 || !selectedIndexIsZero) {
            viewModelPickerVisibleLiveValue = false;
        }

        // Index 1 shows formCell, divider and payoutContainer and hides confirmButton. Index 0
        // does the reverse. Any other index, such as 2, hides all four.
        if ((dirtyFlags & 0x700L) != 0) {
            ViewBindingAdapters.bindVisibility(this.formCell, selectedIndexIsOne);
            ViewBindingAdapters.bindVisibility(this.confirmButton, selectedIndexIsZero);
            ViewBindingAdapters.bindVisibility(this.divider, selectedIndexIsOne);
            ViewBindingAdapters.bindVisibility(this.payoutContainer, selectedIndexIsOne);
        }
        // Only a full invalidation attaches the listeners. A model change leaves them in place,
        // since onSelected reads this.viewModel at click time.
        if ((dirtyFlags & 0x400L) != 0) {
            this.selectCell.setTag(null);
            this.confirmButton.setOnClickListener(this.confirmClickListener);
            this.cancelButton.setOnClickListener(this.cancelClickListener);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.headerText, viewModelPickerTitleLiveGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // confirmButton's text comes from pickerSubtitle, separately from its visibility,
            // which follows the index.
            TextViewBindingAdapter.setText(this.confirmButton, viewModelPickerSubtitleLiveGetValue);
        }
        // payoutLayout is updated whenever any select-model bit is set, using the value forced
        // above.
        if (selectModelDirtyFlags != 0) {
            ViewBindingAdapters.bindVisibility(this.payoutLayout, viewModelPickerVisibleLiveValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.maturityLabel, viewModelPickerHeaderLiveGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            ViewBindingAdapters.bindVisibility(this.amountText, viewModelPickerDismissedLiveValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.summaryText, viewModelPickerFooterLiveGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.rateText, viewModelPickerAccountsLiveGetValue);
            ViewBindingAdapters.bindVisibility(this.rateText, viewModelPickerAccountsLiveGetValueNotNull);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.maturityDateText, viewModelPickerSelectionLiveGetValue);
        }
    }
}
