/*
 * Drives the device-verification screen from a ManageDevicesLoginViewModel: ten observable fields
 * of its viewState decide which views are visible and what the status panel shows, and two click
 * listeners turn taps into view-model actions. Each observable change, a new statusState or
 * invalidateAll sets a bit in dirtyFlags and asks for a rebind. executeBindings then swaps the
 * bits out under the lock, reads and re-registers only the observables whose bits are set, and
 * pushes their values to the views. While verification runs, the form views are hidden and the
 * status panel is shown instead.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import app.login.viewmodels.LoginRegisterDeviceCoroutineKt;
import coroutines.CoroutineLauncher;
import app.login.viewmodels.ManageDevicesLoginViewModel;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.login.setup.ui.PINSetupActivity;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonActionDn;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextErrorDn;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class ManageDevicesVerifyBinding extends ManageDevicesLoginActivityBinding implements BindingClickListener.ClickHandler {
    /**
     * Bits 0 to 9 (1 to 512) follow the viewState observables with the same local field id in
     * onFieldChange, bit 10 (1024) a new statusState and bit 11 (2048) a full invalidation; bits
     * 12 and 13 (4096, 8192) are only set on the local copy inside executeBindings. Each mask used
     * there combines one observable bit with 1024 and 2048, for example 3080 = 2048 + 1024 + 8 for
     * isDeleteHintShown.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final View confirmationDivider;
    @NonNull
    public final View footerDivider;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final SGPrimaryButtonActionDn primaryButton;
    @NonNull
    public final View progressContainer;
    @NonNull
    public final SGTextView subtitleText;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextErrorDn errorText;
    @NonNull
    public final SGTextView messageText;
    @Nullable
    public final View.OnClickListener backClickListener;
    @Nullable
    public final View.OnClickListener primaryClickListener;

    public ManageDevicesVerifyBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Thirteen tagged views are looked up, indexes 0 to 12, and the array is handed to the
        // private constructor.
        this(view, bindingComponent, mapBindings(bindingComponent, view, 13, null, null));
    }

    // The tagged views are resolved once so the superclass can receive its own views from them.
    private ManageDevicesVerifyBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (LinearLayout) bindings[11], (SGStatusPanel) bindings[3]);
        // Tags are cleared once each view is looked up, including container and statusPanel, which
        // this class does not declare.
        this.container.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.backButton = (ImageButton) bindings[1];
        this.backButton.setTag(null);
        this.confirmationDivider = (View) bindings[2];
        this.confirmationDivider.setTag(null);
        this.messageText = (SGTextView) bindings[7];
        this.messageText.setTag(null);
        this.footerDivider = (View) bindings[8];
        this.footerDivider.setTag(null);
        this.contentLayout = (LinearLayout) bindings[5];
        this.contentLayout.setTag(null);
        this.primaryButton = (SGPrimaryButtonActionDn) bindings[12];
        this.primaryButton.setTag(null);
        this.progressContainer = (View) bindings[10];
        this.progressContainer.setTag(null);
        this.subtitleText = (SGTextView) bindings[6];
        this.subtitleText.setTag(null);
        this.titleText = (SGTextView) bindings[4];
        this.titleText.setTag(null);
        this.errorText = (SGTextErrorDn) bindings[9];
        this.errorText.setTag(null);
        this.statusPanel.setTag(null);
        this.setRootTag(view);
        // Ids 1 and 2 come back as sourceId in onClick, which uses them to pick the back or the
        // primary action.
        this.backClickListener = new BindingClickListener(this, 1);
        this.primaryClickListener = new BindingClickListener(this, 2);
        // Sets dirtyFlags to 2048 so that the first executeBindings writes every view and attaches
        // both listeners.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 11 is set, yet every mask in executeBindings includes 2048, so a full pass
            // reads all observables.
            this.dirtyFlags = 2048L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 6 is the only one accepted; any other id returns false and changes nothing.
        if (6 == variableId) {
            this.setStatusState((ManageDevicesLoginViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setStatusState(@Nullable ManageDevicesLoginViewModel statusState) {
        this.statusState = statusState;
        synchronized (this) {
            // Bit 10 is part of every observable mask, so a new statusState re-reads all fields
            // and moves each registration to the new viewState; the property change for id 6 is
            // announced before the rebind is requested.
            this.dirtyFlags |= 1024L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // localFieldId matches the slot given to updateRegistration in executeBindings, and slot n
        // sets bit 1 << n; for example slot 5, verifyingText, sets 32.
        switch (localFieldId) {
            case 0: {
                ObservableBoolean observable = (ObservableBoolean) object;
                // Only fieldId 0 marks the slot dirty and returns true; any other property id of
                // the observable is ignored.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }

                    result = true;
                }
                break;
            }
            case 1: {
                ObservableBoolean observable = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }

                    result = true;
                }
                break;
            }
            case 2: {
                ObservableField<String> observable = (ObservableField<String>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }

                    result = true;
                }
                break;
            }
            case 3: {
                ObservableBoolean observable = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }

                    result = true;
                }
                break;
            }
            case 4: {
                ObservableBoolean observable = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16L;
                    }

                    result = true;
                }
                break;
            }
            case 5: {
                ObservableField<String> observable = (ObservableField<String>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 32L;
                    }

                    result = true;
                }
                break;
            }
            case 6: {
                ObservableField<String> observable = (ObservableField<String>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 64L;
                    }

                    result = true;
                }
                break;
            }
            case 7: {
                ObservableField<String> observable = (ObservableField<String>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 128L;
                    }

                    result = true;
                }
                break;
            }
            case 8: {
                ObservableField<String> observable = (ObservableField<String>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 256L;
                    }

                    result = true;
                }
                break;
            }
            case 9: {
                ObservableBoolean observable = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 512L;
                    }

                    result = true;
                }
                break;
            }
        }
        // An unknown slot returns false without touching dirtyFlags.
        return result;
    }

    @Override
    public final void onClick(int sourceId) {
        // sourceId 1 is the back button and 2 the primary button; any other id does nothing.
        switch (sourceId) {
            case 1: {
                ManageDevicesLoginViewModel statusState = this.statusState;
                // The back action clears the session and posts finishEvent only when a model is
                // bound, no verification started by the primary button is in progress and the
                // delete hint is shown; otherwise the tap is ignored.
                if (statusState != null && !statusState.deleteInProgress && statusState.viewState.isDeleteHintShown.get()) {
                    statusState.sessionProvider.clearSession();
                    statusState.finishEvent.setValue(null);
                    return;
                }
                return;
            }
            case 2: {
                ManageDevicesLoginViewModel statusState = this.statusState;
                if (statusState != null) {
                    // With a stored token the screen moves on to PINSetupActivity with a slide-in
                    // from the right, and no device limit is checked.
                    if (statusState.netguardProvider.hasToken()) {
                        ManageDevicesLoginViewModel.ActivityLaunchData activityLaunchData = new ManageDevicesLoginViewModel.ActivityLaunchData(statusState.androidFrameworkClassFactory.newIntentForClass(statusState.getApplication(), PINSetupActivity.class), R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                        statusState.launchActivityEvent.setValue(activityLaunchData);
                        return;
                    }
                    // The limit check is an exact match: with maxDevices 5 and 5 registered
                    // devices a dialog naming the limit is shown, while 4 registered devices go on
                    // to verification.
                    if (statusState.maxDevices == statusState.registeredDevices.size()) {
                        SGMaterialAlertDialogFragment.DialogParams dialogParams = new SGMaterialAlertDialogFragment.DialogParams();
                        dialogParams.title = statusState.getApplication().getString(nz.co.belretro.droidbanking.login.R.string.ManageDevices_MaxDevice_ErrorTitle);
                        dialogParams.message = statusState.getApplication().getString(nz.co.belretro.droidbanking.login.R.string.ManageDevices_MaxDevice_ErrorMessage, statusState.maxDevices);
                        dialogParams.positiveText = statusState.getApplication().getString(R.string.Ok);
                        statusState.showAlertDialogEvent.setValue(dialogParams);
                        return;
                    }
                    // These sets fire viewState observables: isVerifying true hides the form and
                    // shows the status panel, verifyingText becomes its status text and
                    // isCollapsed turns on its loading indicator on the next rebind.
                    ManageDevicesLoginViewModel.ViewState viewState = statusState.viewState;
                    viewState.isVerifying.set(true);
                    viewState.verifyingText.set(statusState.getApplication().getString(nz.co.belretro.droidbanking.login.R.string.ManageDevices_Verifying));
                    viewState.isCollapsed.set(true);
                    // Setting deleteInProgress blocks the back action at source id 1 until
                    // something clears it.
                    statusState.deleteInProgress = true;
                    // loginRegisterDevice runs in the view model's viewModelScope and receives the
                    // same statusState.
                    CoroutineLauncher.INSTANCE.launch(statusState.viewModelScope, null, (scope, continuation) -> LoginRegisterDeviceCoroutineKt.loginRegisterDevice(statusState, continuation), 3);
                    return;
                }
                return;
            }
            default:
                break;
        }
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits that are kept for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // With no statusState every observable reads as false or null, which shows the form views
        // and hides the status panel.
        boolean statusStateIsVerifying = false;
        boolean statusStateIsVerifyingNot = false;
        boolean statusStateIsDeleteHintShown = false;
        boolean statusStateIsDeleteHintShownNot = false;
        boolean statusStateIsRemoveEnabled = false;
        boolean statusStateIsProgressVisible = false;
        boolean statusStateIsCollapsed = false;
        ObservableField<String> statusStateRemoveButtonText = null;
        String statusStateVerifyingText = null;
        String statusStateHeader = null;
        String statusStateSubtitle = null;
        String statusStateVerifiedText = null;
        ManageDevicesLoginViewModel statusState = this.statusState;
        ManageDevicesLoginViewModel.ViewState statusStateViewState = null;

        // 4095 covers bits 0 to 11; the derived bits 12 and 13 are not set yet at this point.
        if ((4095L & dirtyFlags) != 0L) {
            if (statusState != null) {
                statusStateViewState = statusState.viewState;
            }

            if ((dirtyFlags & 3075L) != 0L) {
                ObservableBoolean isVerifying = statusStateViewState != null ? statusStateViewState.isVerifying : null;
                // Registering slot 0 against the current isVerifying object lets later changes of
                // that object reach onFieldChange as slot 0.
                this.updateRegistration(0, isVerifying);
                if (isVerifying != null) {
                    statusStateIsVerifying = isVerifying.get();
                }
                statusStateIsVerifyingNot = !statusStateIsVerifying;
                if ((dirtyFlags & 3075L) != 0L) {
                    // The progress flag is only read while no verification is running.
                    if (statusStateIsVerifyingNot) {
                        // Bit 13 (8192) asks for isProgressVisible to be read below, and bit 12
                        // (4096) records the verifying case. Example: isVerifying true gives 4096,
                        // so isProgressVisible stays unread and false, and the progress container
                        // and error text get false.
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }
            }
            if ((dirtyFlags & 3076L) != 0L) {
                if (statusStateViewState != null) {
                    // The ObservableField itself, not its current string, is handed to bindText on
                    // errorText further down.
                    statusStateRemoveButtonText = statusStateViewState.removeButtonText;
                }
                this.updateRegistration(2, statusStateRemoveButtonText);
                if (statusStateRemoveButtonText != null) {
                    statusStateRemoveButtonText.get();
                }
            }
            if ((dirtyFlags & 3080L) != 0L) {
                ObservableBoolean isDeleteHintShown = statusStateViewState != null ? statusStateViewState.isDeleteHintShown : null;
                this.updateRegistration(3, isDeleteHintShown);
                if (isDeleteHintShown != null) {
                    statusStateIsDeleteHintShown = isDeleteHintShown.get();
                }
                statusStateIsDeleteHintShownNot = !statusStateIsDeleteHintShown;
            }
            if ((dirtyFlags & 3088L) != 0L) {
                ObservableBoolean isRemoveEnabled = statusStateViewState != null ? statusStateViewState.isRemoveEnabled : null;
                this.updateRegistration(4, isRemoveEnabled);
                if (isRemoveEnabled != null) {
                    statusStateIsRemoveEnabled = isRemoveEnabled.get();
                }
            }
            if ((dirtyFlags & 3104L) != 0L) {
                ObservableField<String> verifyingText = statusStateViewState != null ? statusStateViewState.verifyingText : null;
                this.updateRegistration(5, verifyingText);
                if (verifyingText != null) {
                    statusStateVerifyingText = verifyingText.get();
                }
            }
            if ((dirtyFlags & 3136L) != 0L) {
                ObservableField<String> header = statusStateViewState != null ? statusStateViewState.header : null;
                this.updateRegistration(6, header);
                if (header != null) {
                    statusStateHeader = header.get();
                }
            }
            if ((dirtyFlags & 3200L) != 0L) {
                ObservableField<String> subtitle = statusStateViewState != null ? statusStateViewState.subtitle : null;
                this.updateRegistration(7, subtitle);
                if (subtitle != null) {
                    statusStateSubtitle = subtitle.get();
                }
            }
            if ((dirtyFlags & 3328L) != 0L) {
                ObservableField<String> verifiedText = statusStateViewState != null ? statusStateViewState.verifiedText : null;
                this.updateRegistration(8, verifiedText);
                if (verifiedText != null) {
                    statusStateVerifiedText = verifiedText.get();
                }
            }
            if ((dirtyFlags & 3584L) != 0L) {
                ObservableBoolean isCollapsed = statusStateViewState != null ? statusStateViewState.isCollapsed : null;
                this.updateRegistration(9, isCollapsed);
                if (isCollapsed != null) {
                    statusStateIsCollapsed = isCollapsed.get();
                }
            }
        }
        // This check sits outside the 4095 block because bit 13 is only set inside it; slot 1 is
        // registered on this path alone.
        if ((dirtyFlags & 8192L) != 0L) {
            ObservableBoolean isProgressVisible = statusStateViewState != null ? statusStateViewState.isProgressVisible : null;
            this.updateRegistration(1, isProgressVisible);
            if (isProgressVisible != null) {
                statusStateIsProgressVisible = isProgressVisible.get();
            }
        }

        boolean statusStateShowProgress = false;
        if ((dirtyFlags & 3075L) != 0L) {
            // Progress shows only when not verifying and isProgressVisible is true.
            statusStateShowProgress = statusStateIsVerifyingNot ? statusStateIsProgressVisible : false;
        }

        // Mask 3073 reacts to isVerifying (bit 0) but not to the progress flag (bit 1), since
        // these views depend only on verification.
        if ((dirtyFlags & 3073L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.container, statusStateIsVerifyingNot);
            ViewBindingAdapters.bindVisibility(this.primaryButton, statusStateIsVerifyingNot);
            ViewBindingAdapters.bindVisibility(this.titleText, statusStateIsVerifyingNot);
            ViewBindingAdapters.bindVisibility(this.contentLayout, statusStateIsVerifyingNot);
            ViewBindingAdapters.bindVisibility(this.messageText, statusStateIsVerifyingNot);
            ViewBindingAdapters.bindVisibility(this.footerDivider, statusStateIsVerifyingNot);
            // The status panel and its status text get the opposite value to the form views.
            ViewBindingAdapters.bindVisibility(this.statusPanel, statusStateIsVerifying);
            statusPanel.setStatusTextVisible(statusStateIsVerifying);
        }

        if ((dirtyFlags & 3080L) != 0L) {
            // The back button and the confirmation divider take opposite values of
            // isDeleteHintShown.
            ViewBindingAdapters.bindVisibility(this.backButton, statusStateIsDeleteHintShown);
            ViewBindingAdapters.bindVisibility(this.confirmationDivider, statusStateIsDeleteHintShownNot);
        }

        // Listeners are attached only on a full invalidation; a new statusState does not reattach
        // them, because onClick reads statusState at tap time.
        if ((dirtyFlags & 2048L) != 0L) {
            this.backButton.setOnClickListener(this.backClickListener);
            this.primaryButton.setOnClickListener(this.primaryClickListener);
        }

        if ((dirtyFlags & 3075L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.progressContainer, statusStateShowProgress);
            // errorText gets the same visibility as the progress container and also receives
            // removeButtonText further down.
            ViewBindingAdapters.bindVisibility(this.errorText, statusStateShowProgress);
        }

        if ((dirtyFlags & 3136L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, statusStateHeader);
        }

        if ((dirtyFlags & 3200L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, statusStateSubtitle);
        }

        if ((dirtyFlags & 3076L) != 0L) {
            ViewBindingAdapters.bindText(this.errorText, statusStateRemoveButtonText);
        }

        if ((dirtyFlags & 3328L) != 0L) {
            // The remaining panel setters each map one viewState observable to one status-panel
            // property: verifiedText, isRemoveEnabled, isCollapsed and verifyingText.
            this.statusPanel.setConfirmationText(statusStateVerifiedText);
        }

        if ((dirtyFlags & 3088L) != 0L) {
            this.statusPanel.setConfirmationTextVisible(statusStateIsRemoveEnabled);
        }

        if ((dirtyFlags & 3584L) != 0L) {
            this.statusPanel.setLoadingIndicatorVisible(statusStateIsCollapsed);
        }

        if ((dirtyFlags & 3104L) != 0L) {
            this.statusPanel.setStatusText(statusStateVerifyingText);
        }
    }
}
