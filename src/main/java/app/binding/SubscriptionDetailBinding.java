/*
 * Binds a NotificationSetupViewModel's setupState to a subscription setup screen: two form cells,
 * confirm, cancel, stop and dismiss buttons, plus the status panel and two text views held by the
 * parent. setSummary or invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then reads only the setupState fields whose bits are set, registers each
 * observable in its own slot and writes the values to views. A change in any watched field returns
 * through onFieldChange, which sets that slot's bit. Button clicks reach onClick through
 * BindingClickListener and act on the current view model by callback id.
 */
package app.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import coroutines.CoroutineLauncher;
import app.callback.BindingClickListener;
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionFromServerDTO;
import nz.co.belretro.droidbanking.notifications.R;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonStop;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import app.notifications.setup.DeleteSubscriptionAction;
import app.notifications.setup.NotificationSetupViewModel;
import app.notifications.setup.SaveNotificationContinuation;
import app.notifications.setup.SetupNotificationContinuation;

/**
 * mSummary, statusPanel, titleText and messageText are inherited from StatusSummaryBinding.
 * Implementing ClickHandler lets each BindingClickListener hand its id back to onClick.
 */
public final class SubscriptionDetailBinding extends StatusSummaryBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits 0x1 through 0x1000 belong to observed slots 0 to 12, 0x2000 marks a new summary and
     * 0x4000 a full invalidate. -1 keeps every bit set until the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageButton dismissButton;
    @NonNull
    public final SGCellFormDn firstCell;
    @NonNull
    public final SGCellFormDn secondCell;
    @NonNull
    public final SGPrimaryButtonGo confirmButton;
    @NonNull
    public final SGPrimaryButtonGo cancelButton;
    @NonNull
    public final SGSecondaryButtonStop stopButton;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback25;
    @Nullable
    public final View.OnClickListener mCallback24;
    @Nullable
    public final View.OnClickListener mCallback27;
    @Nullable
    public final View.OnClickListener mCallback26;

    public SubscriptionDetailBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings returns ten tagged views. Index 0 is the root ScrollView, 1 the dismiss
        // button, 2 and 3 the two text views, 4 and 5 the cells, 6 to 8 the buttons and 9 the
        // status panel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SubscriptionDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The status panel and the two text views go to the parent constructor; the other views
        // are kept in this class's own fields.
        super(bindingComponent, root, (SGStatusPanel) bindings[9], (SGTextView) bindings[3], (SGTextView) bindings[2]);
        ((ScrollView) bindings[0]).setTag(null);
        this.dismissButton = (ImageButton) bindings[1];
        // Each tag is cleared once its view is stored, removing the binding marker the layout used
        // to locate it.
        this.dismissButton.setTag(null);
        this.firstCell = (SGCellFormDn) bindings[4];
        this.firstCell.setTag(null);
        this.secondCell = (SGCellFormDn) bindings[5];
        this.secondCell.setTag(null);
        this.confirmButton = (SGPrimaryButtonGo) bindings[6];
        this.confirmButton.setTag(null);
        this.cancelButton = (SGPrimaryButtonGo) bindings[7];
        this.cancelButton.setTag(null);
        this.stopButton = (SGSecondaryButtonStop) bindings[8];
        this.stopButton.setTag(null);
        this.statusPanel.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        // setRootTag links this binding to the root view, so the library can find the binding
        // again from that view.
        setRootTag(root);
        // listeners
        mCallback25 = new BindingClickListener(this, 3);
        mCallback24 = new BindingClickListener(this, 1);
        mCallback27 = new BindingClickListener(this, 4);
        mCallback26 = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only 0x4000 is set, yet every block mask below includes it, so a full invalidate
                // rereads all fields and also reattaches the click listeners.
                mDirtyFlags = 0x4000L;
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
        // Only variable id 6 is accepted and routed to setSummary; any other id returns false.
        if (6 == variableId) {
            setSummary((NotificationSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSummary(@Nullable NotificationSetupViewModel summary) {
        this.mSummary = summary;
        synchronized(this) {
            // Bit 0x2000 is in every field block's mask, so a new summary rereads all setupState
            // fields and moves each registration to the new objects. The click listeners are not
            // reattached, because they read mSummary at click time.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings, so slot
        // n always sets bit 1 << n; for example, slot 3 sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeSummarySetupStateCriteriaVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSummarySetupStateErrorVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeSummarySetupStateAmountVisible((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeSummarySetupStateSetupButtonText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeSummarySetupStateDoneEnabled((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeSummarySetupStateSaveEnabled((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeSummarySetupStateUpdatingTitle((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeSummarySetupStateAmountText((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeSummarySetupStateContentVisible((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeSummarySetupStateProgressVisible((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeSummarySetupStateDoneVisible((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeSummarySetupStateCriteriaText((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeSummarySetupStateDoneTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, criteriaVisible; its bit 0x1 ends in statusPanel.setStatusTextVisible.
     */
    private boolean onChangeSummarySetupStateCriteriaVisible(ObservableBoolean SummarySetupStateCriteriaVisible, int fieldId) {
        // Only field id 0 marks the slot dirty; any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, errorVisible; bit 0x2 drives the cancel button's visibility.
     */
    private boolean onChangeSummarySetupStateErrorVisible(ObservableBoolean SummarySetupStateErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, amountVisible; bit 0x4 drives the status panel's visibility.
     */
    private boolean onChangeSummarySetupStateAmountVisible(ObservableBoolean SummarySetupStateAmountVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, setupButtonText; bit 0x8 becomes the confirm button's text.
     */
    private boolean onChangeSummarySetupStateSetupButtonText(ObservableField<String> SummarySetupStateSetupButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, doneEnabled; bit 0x10 is passed to the panel's setConfirmationTextVisible.
     */
    private boolean onChangeSummarySetupStateDoneEnabled(ObservableBoolean SummarySetupStateDoneEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, saveEnabled; bit 0x20 enables or disables the confirm button.
     */
    private boolean onChangeSummarySetupStateSaveEnabled(ObservableBoolean SummarySetupStateSaveEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, updatingTitle; bit 0x40 sets the panel's status text.
     */
    private boolean onChangeSummarySetupStateUpdatingTitle(ObservableField<String> SummarySetupStateUpdatingTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, amountText; bit 0x80 sets titleText.
     */
    private boolean onChangeSummarySetupStateAmountText(ObservableField<String> SummarySetupStateAmountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, contentVisible; bit 0x100 drives the stop button's visibility.
     */
    private boolean onChangeSummarySetupStateContentVisible(ObservableBoolean SummarySetupStateContentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, progressVisible; bit 0x200 drives the confirm button's visibility.
     */
    private boolean onChangeSummarySetupStateProgressVisible(ObservableBoolean SummarySetupStateProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, doneVisible; bit 0x400 shows or hides the panel's loading indicator.
     */
    private boolean onChangeSummarySetupStateDoneVisible(ObservableBoolean SummarySetupStateDoneVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, criteriaText; bit 0x800 sets messageText.
     */
    private boolean onChangeSummarySetupStateCriteriaText(ObservableField<String> SummarySetupStateCriteriaText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, doneTitle; bit 0x1000 sets the panel's confirmation text.
     */
    private boolean onChangeSummarySetupStateDoneTitle(ObservableField<String> SummarySetupStateDoneTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a field change that lands during the pass
        // sets a fresh bit for the next pass rather than being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views when summary or setupState is null: false for each flag
        // and null for each text and cell model.
        boolean summarySetupStateCriteriaVisible = false;
        boolean summarySetupStateErrorVisible = false;
        String summarySetupStateSetupButtonText = null;
        String summarySetupStateUpdatingTitle = null;
        String summarySetupStateAmountText = null;
        boolean summarySetupStateAmountVisible = false;
        SGCellFormModel summarySetupStateCriteriaCell = null;
        boolean summarySetupStateContentVisible = false;
        boolean summarySetupStateProgressVisible = false;
        boolean summarySetupStateDoneVisible = false;
        String summarySetupStateCriteriaText = null;
        SGCellFormModel summarySetupStateAmountCell = null;
        String summarySetupStateDoneTitle = null;
        boolean summarySetupStateDoneEnabled = false;
        NotificationSetupViewModel summary = mSummary;
        boolean summarySetupStateSaveEnabled = false;
        NotificationSetupViewModel.SetupState summarySetupState = null;

        // 0x7fff spans all fifteen bits, so this block runs on any dirty state. Each inner block
        // then narrows to its own bit plus 0x6000.
        if ((dirtyFlags & 0x7fffL) != 0) {

                if (summary != null) {
                    // read summary.setupState
                    summarySetupState = summary.setupState;
                }

                // The two cell models are plain fields with no observed slot, so they are reread
                // only when a new summary is set or on a full invalidate.
                if ((dirtyFlags & 0x6000L) != 0) {

                        if (summarySetupState != null) {
                            // read summary.setupState.amountCell
                            summarySetupStateAmountCell = summarySetupState.amountCell;
                            // read summary.setupState.criteriaCell
                            summarySetupStateCriteriaCell = summarySetupState.criteriaCell;
                        }
                }
                // Mask 0x6001 is slot 0's bit plus the summary and invalidate bits. For example, a
                // criteriaVisible change sets 0x1, and 0x1 & 0x6001 is non-zero, while blocks for
                // other slots skip.
                if ((dirtyFlags & 0x6001L) != 0) {
                        ObservableBoolean criteriaVisible = null;
                        if (summarySetupState != null) {
                            // read summary.setupState.criteriaVisible
                            criteriaVisible = summarySetupState.criteriaVisible;
                        }
                        // Registering null, when summary or setupState is null, drops the listener
                        // on the earlier object. Otherwise the current ObservableBoolean is
                        // watched, so its changes return through onFieldChange.
                        updateRegistration(0, criteriaVisible);
                        if (criteriaVisible != null) {
                            // read summary.setupState.criteriaVisible.get()
                            summarySetupStateCriteriaVisible = criteriaVisible.get();
                        }
                }
                if ((dirtyFlags & 0x6002L) != 0) {
                        ObservableBoolean errorVisible = null;
                        if (summarySetupState != null) {
                            // read summary.setupState.errorVisible
                            errorVisible = summarySetupState.errorVisible;
                        }
                        updateRegistration(1, errorVisible);
                        if (errorVisible != null) {
                            // read summary.setupState.errorVisible.get()
                            summarySetupStateErrorVisible = errorVisible.get();
                        }
                }
                if ((dirtyFlags & 0x6004L) != 0) {
                        ObservableBoolean amountVisible = null;
                        if (summarySetupState != null) {
                            // read summary.setupState.amountVisible
                            amountVisible = summarySetupState.amountVisible;
                        }
                        updateRegistration(2, amountVisible);
                        if (amountVisible != null) {
                            // read summary.setupState.amountVisible.get()
                            summarySetupStateAmountVisible = amountVisible.get();
                        }
                }
                // Slot 3 holds a String field; a null field or null setupState leaves the confirm
                // button text null.
                if ((dirtyFlags & 0x6008L) != 0) {
                        ObservableField<String> setupButtonText = null;
                        if (summarySetupState != null) {
                            // read summary.setupState.setupButtonText
                            setupButtonText = summarySetupState.setupButtonText;
                        }
                        updateRegistration(3, setupButtonText);
                        if (setupButtonText != null) {
                            // read summary.setupState.setupButtonText.get()
                            summarySetupStateSetupButtonText = setupButtonText.get();
                        }
                }
                if ((dirtyFlags & 0x6010L) != 0) {
                        ObservableBoolean doneEnabled = null;
                        if (summarySetupState != null) {
                            // read summary.setupState.doneEnabled
                            doneEnabled = summarySetupState.doneEnabled;
                        }
                        updateRegistration(4, doneEnabled);
                        if (doneEnabled != null) {
                            // read summary.setupState.doneEnabled.get()
                            summarySetupStateDoneEnabled = doneEnabled.get();
                        }
                }
                if ((dirtyFlags & 0x6020L) != 0) {
                        ObservableBoolean saveEnabled = null;
                        if (summarySetupState != null) {
                            // read summary.setupState.saveEnabled
                            saveEnabled = summarySetupState.saveEnabled;
                        }
                        updateRegistration(5, saveEnabled);
                        if (saveEnabled != null) {
                            // read summary.setupState.saveEnabled.get()
                            summarySetupStateSaveEnabled = saveEnabled.get();
                        }
                }
                if ((dirtyFlags & 0x6040L) != 0) {
                        ObservableField<String> updatingTitle = null;
                        if (summarySetupState != null) {
                            // read summary.setupState.updatingTitle
                            updatingTitle = summarySetupState.updatingTitle;
                        }
                        updateRegistration(6, updatingTitle);
                        if (updatingTitle != null) {
                            // read summary.setupState.updatingTitle.get()
                            summarySetupStateUpdatingTitle = updatingTitle.get();
                        }
                }
                if ((dirtyFlags & 0x6080L) != 0) {
                        ObservableField<String> amountText = null;
                        if (summarySetupState != null) {
                            // read summary.setupState.amountText
                            amountText = summarySetupState.amountText;
                        }
                        updateRegistration(7, amountText);
                        if (amountText != null) {
                            // read summary.setupState.amountText.get()
                            summarySetupStateAmountText = amountText.get();
                        }
                }
                if ((dirtyFlags & 0x6100L) != 0) {
                        ObservableBoolean contentVisible = null;
                        if (summarySetupState != null) {
                            // read summary.setupState.contentVisible
                            contentVisible = summarySetupState.contentVisible;
                        }
                        updateRegistration(8, contentVisible);
                        if (contentVisible != null) {
                            // read summary.setupState.contentVisible.get()
                            summarySetupStateContentVisible = contentVisible.get();
                        }
                }
                if ((dirtyFlags & 0x6200L) != 0) {
                        ObservableBoolean progressVisible = null;
                        if (summarySetupState != null) {
                            // read summary.setupState.progressVisible
                            progressVisible = summarySetupState.progressVisible;
                        }
                        updateRegistration(9, progressVisible);
                        if (progressVisible != null) {
                            // read summary.setupState.progressVisible.get()
                            summarySetupStateProgressVisible = progressVisible.get();
                        }
                }
                if ((dirtyFlags & 0x6400L) != 0) {
                        ObservableBoolean doneVisible = null;
                        if (summarySetupState != null) {
                            // read summary.setupState.doneVisible
                            doneVisible = summarySetupState.doneVisible;
                        }
                        updateRegistration(10, doneVisible);
                        if (doneVisible != null) {
                            // read summary.setupState.doneVisible.get()
                            summarySetupStateDoneVisible = doneVisible.get();
                        }
                }
                if ((dirtyFlags & 0x6800L) != 0) {
                        ObservableField<String> criteriaText = null;
                        if (summarySetupState != null) {
                            // read summary.setupState.criteriaText
                            criteriaText = summarySetupState.criteriaText;
                        }
                        updateRegistration(11, criteriaText);
                        if (criteriaText != null) {
                            // read summary.setupState.criteriaText.get()
                            summarySetupStateCriteriaText = criteriaText.get();
                        }
                }
                // 0x7000 is doneTitle's 0x1000 plus the 0x2000 and 0x4000 bits, the same shape as
                // every other field block.
                if ((dirtyFlags & 0x7000L) != 0) {
                        ObservableField<String> doneTitle = null;
                        if (summarySetupState != null) {
                            // read summary.setupState.doneTitle
                            doneTitle = summarySetupState.doneTitle;
                        }
                        updateRegistration(12, doneTitle);
                        if (doneTitle != null) {
                            // read summary.setupState.doneTitle.get()
                            summarySetupStateDoneTitle = doneTitle.get();
                        }
                }
        }
        // Click listeners are attached only on a full invalidate. They look up mSummary when
        // clicked, so a later setSummary needs no new listeners.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.dismissButton.setOnClickListener(mCallback24);
            this.confirmButton.setOnClickListener(mCallback26);
            this.cancelButton.setOnClickListener(mCallback25);
            this.stopButton.setOnClickListener(mCallback27);
        }
        // The criteria cell goes to firstCell and the amount cell to secondCell.
        if ((dirtyFlags & 0x6000L) != 0) {
            this.firstCell.setFormModel(summarySetupStateCriteriaCell);
            this.secondCell.setFormModel(summarySetupStateAmountCell);
        }
        // Each write below uses the same mask as the read that filled its local, so a view is
        // touched only when its value was reread in this pass.
        if ((dirtyFlags & 0x6020L) != 0) {
            this.confirmButton.setEnabled(summarySetupStateSaveEnabled);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            TextViewBindingAdapter.setText(this.confirmButton, summarySetupStateSetupButtonText);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            // The confirm button takes three inputs from separate slots: enabled from saveEnabled,
            // text from setupButtonText and visibility from progressVisible.
            ViewBindingAdapters.bindVisibility(this.confirmButton, summarySetupStateProgressVisible);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            ViewBindingAdapters.bindVisibility(this.cancelButton, summarySetupStateErrorVisible);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            ViewBindingAdapters.bindVisibility(this.stopButton, summarySetupStateContentVisible);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            ViewBindingAdapters.bindVisibility(this.statusPanel, summarySetupStateAmountVisible);
        }
        // The status panel takes six values from six slots, each applied on its own mask, so one
        // changed field updates only its own panel property.
        if ((dirtyFlags & 0x7000L) != 0) {
            this.statusPanel.setConfirmationText(summarySetupStateDoneTitle);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            this.statusPanel.setConfirmationTextVisible(summarySetupStateDoneEnabled);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            this.statusPanel.setLoadingIndicatorVisible(summarySetupStateDoneVisible);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            this.statusPanel.setStatusText(summarySetupStateUpdatingTitle);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            this.statusPanel.setStatusTextVisible(summarySetupStateCriteriaVisible);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            // amountText fills titleText and criteriaText fills messageText.
            TextViewBindingAdapter.setText(this.titleText, summarySetupStateAmountText);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, summarySetupStateCriteriaText);
        }
    }

    // callback impls
    @Override
    public final void onClick(int callbackArg_0) {
        // localize variables for thread safety
        NotificationSetupViewModel summary = mSummary;

        // The id comes from the BindingClickListener that fired. With no summary set, ids 1 to 3
        // do nothing and id 4 returns early.
        switch(callbackArg_0) {
            case 1: {
                if (summary != null) {
                    // Dismiss sets the view model's successEvent to null.
                    summary.successEvent.setValue(null);
                }
                break;
            }
            case 2: {
                if (summary != null) {
                    // Confirm calls showSetupFields before setupNotifications, in that order.
                    summary.showSetupFields();
                    summary.setupNotifications();
                }
                break;
            }
            case 3: {
                if (summary != null) {
                    PushNotificationSubscriptionFromServerDTO.Subscription summarySubscription = summary.subscription;
                    // Cancel saves the view model's current subscription; with no subscription,
                    // nothing is saved.
                    if (summarySubscription != null) {
                        summary.saveNotification(summarySubscription);
                    }
                }
                break;
            }
            case 4: {
                if (summary == null) return;
                // Stop builds dialog parameters and hands them to dialogEvent; this binding shows
                // no dialog itself.
                SGMaterialAlertDialogFragment.DialogParams params = 
                    new SGMaterialAlertDialogFragment.DialogParams();
                params.useDarkTheme = true;
                params.cancelable = false;
                // Strings come from the view model's application context: the title from the
                // notifications module's resources, and Ok and Cancel from the app's shared
                // resources.
                Context context = summary.application;
                params.title = context.getString(R.string.Notification_Unsubscribe_Title);
                params.positiveText = context.getString(nz.co.belretro.droidbanking.R.string.Ok);
                params.negativeText = context.getString(nz.co.belretro.droidbanking.R.string.Cancel);
                // DeleteSubscriptionAction receives the same view model read at click time, so the
                // dialog's answer acts on that summary.
                params.listener = new DeleteSubscriptionAction(summary);
                summary.dialogEvent.setValue(params);
                break;
            }
        }
    }
}
