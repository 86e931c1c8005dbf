/*
 * Binds the manage-devices settings screen to its view model and turns taps on two buttons into
 * view-model actions. A view model set through setViewModel or setVariable marks the binding
 * dirty. executeBindings then reads the view model's ViewState observables, registers a listener
 * on each one, and pushes their values onto the layouts, error text, status panel, activate button
 * and info text. When one of those observables changes, onFieldChange sets that field's own dirty
 * bit so the next pass redoes only the matching reads and view updates. The shared dirtyFlags word
 * is read and written under the instance lock.
 */
package app.databinding2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import analytics.AnalyticsEvent;
import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import coroutines.CoroutineLauncher;
import app.login.viewmodels.SettingsRegisterDeviceCoroutineKt;
import nz.co.belretro.droidbanking.login.R;
import nz.co.belretro.droidbanking.login.managedevices.logic.ManageDevicesSettingsViewModel;
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonActionDn;
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonStop;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextErrorDn;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Also acts as the ClickHandler for its two BindingClickListeners, so a button tap comes back here
 * as onClick with the listener's id.
 */
public final class ManageDevicesSettingsActivityBindingImpl extends ManageDevicesSettingsBinding implements BindingClickListener.ClickHandler {
    
    // dirty flag: bits 0-10 track the view state observables, 0x800 the view model, 0x1000 a full rebind
    public long dirtyFlags = -1L;
    
    // views
    public final @NonNull
    SGTextErrorDn errorText;
    public final @NonNull
    SGStatusPanel statusPanel;
    public final @NonNull
    SGPrimaryButtonActionDn activateButton;
    public final @NonNull
    SGTextView infoText;
    public final @NonNull
    SGSecondaryButtonStop killSwitchButton;
    
    // listeners
    public final @Nullable
    View.OnClickListener activateListener;
    public final @Nullable
    View.OnClickListener killSwitchListener;
    
    public ManageDevicesSettingsActivityBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Collects the 8 bound views of the inflated layout into an array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }
    
    private ManageDevicesSettingsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] views) {
        // views[4] and views[6] become the superclass's optionsLayout and devicesLayout fields,
        // which the lines below clear and executeBindings later shows or hides.
        super(bindingComponent, root, (LinearLayout) views[4], (LinearLayout) views[6]);
        
        // Clearing the binding tags left on the views by the layout keeps them from being treated
        // as unbound views later.
        this.optionsLayout.setTag(null);
        this.devicesLayout.setTag(null);
        ((ScrollView) views[0]).setTag(null);
        
        this.errorText = (SGTextErrorDn) views[1];
        this.errorText.setTag(null);
        
        this.statusPanel = (SGStatusPanel) views[2];
        this.statusPanel.setTag(null);
        
        this.activateButton = (SGPrimaryButtonActionDn) views[3];
        this.activateButton.setTag(null);
        
        this.infoText = (SGTextView) views[5];
        this.infoText.setTag(null);
        
        this.killSwitchButton = (SGSecondaryButtonStop) views[7];
        this.killSwitchButton.setTag(null);
        
        // Tags the root with this binding so the data binding library can find the binding again
        // from the view.
        setRootTag(root);
        // listeners
        this.activateListener = new BindingClickListener(this, 1);
        this.killSwitchListener = new BindingClickListener(this, 2);
        // Ends construction with a full rebind request so the first executeBindings writes every
        // view and attaches both click listeners.
        invalidateAll();
    }
    
    @Override
    public final void onClick(final int requested) {
        // Both branches do nothing when no view model is set yet. Any other id falls through
        // without effect.
        switch (requested) {
            case 1: {
                ManageDevicesSettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    ManageDevicesSettingsViewModel.ViewState viewState = viewModel.viewState;
                    // Puts the screen into its activating state before the coroutine starts: the
                    // loading message and status panel are shown, and the activate button and the
                    // activate-required text are hidden. Each set fires onFieldChange, so the
                    // views update on the next binding pass.
                    viewState.loadingMessage.set(viewModel.getApplication().getString(R.string.ManageDevices_Activating));
                    viewState.listVisible.set(true);
                    viewState.progressVisible.set(true);
                    viewState.spinnerVisible.set(true);
                    viewState.showActivateButton.set(false);
                    viewState.showActivateRequired.set(false);
                    // The flag is set before the launch, so the coroutine already sees it when it
                    // starts running.
                    viewModel.pendingRefresh = true;
                    // Runs settingsRegisterDevice on the view model's coroutine scope. The lambda
                    // ignores its scope argument and only passes the view model and continuation
                    // through.
                    CoroutineLauncher.launch(viewModel.coroutineScope, null, (scope, continuation) -> SettingsRegisterDeviceCoroutineKt.settingsRegisterDevice(viewModel, continuation), 3);
                }
                break;
            }
            case 2: {
                ManageDevicesSettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Builds a confirmation sheet with a confirm and a cancel button, a title and
                    // message from the application's string resources, and the error status colour
                    // on the confirm button.
                    SGConfirmationBottomSheet.Config config = new SGConfirmationBottomSheet.Config();
                    config.setShowNegativeButton(true);
                    Context context = viewModel.getApplication();
                    config.setTitle(context.getString(R.string.ManageDevices_KillSwitch_Confirmation_Title));
                    config.setMessage(context.getString(R.string.ManageDevices_KillSwitch_Confirmation_Message));
                    config.setConfirmButtonColor(nz.co.belretro.droidbanking.R.color.SG_DN_StatusColor_Error);
                    config.setConfirmText(context.getString(nz.co.belretro.droidbanking.R.string.Confirm));
                    config.setCancelText(context.getString(nz.co.belretro.droidbanking.R.string.Cancel));
                    // The sheet cannot be cancelled, shows no icon and stays open after an action
                    // (the sheet's default), so closing it is left to whoever observes it.
                    config.setCancelable(false);
                    config.setShowIcon(false);
                    // The sheet is not shown here. The config is posted through the view model's
                    // event, and whatever observes that event displays it.
                    viewModel.showConfirmationSheetEvent.setValue(config);
                    // Logs the kill-switch tap whenever the sheet is requested, whether or not the
                    // user later confirms.
                    AnalyticsEvent.Builder event = new AnalyticsEvent.Builder();
                    event.setName("manageDevices:fraudKillSwitchClicked");
                    event.send(viewModel.eventLoggerProvider);
                }
                break;
            }
        }
    }
    
    @Override
    public final void setViewModel(final @Nullable ManageDevicesSettingsViewModel _viewModel) {
        this.viewModel = _viewModel;
        
        synchronized (this) {
            // 2048 is the view-model bit. It is part of every per-field mask in executeBindings,
            // so a new view model re-reads all eleven observables.
            dirtyFlags |= 2048L;
        }
        
        // Id 6 is the same variable id that setVariable routes to this method, so observers of
        // that property are told it changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        
        // dirty flag
        synchronized (this) {
            // Taking a copy and clearing the word under the lock means a change that arrives while
            // the views are being written sets a fresh bit, and that bit is handled on the next
            // pass rather than lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        
        // data
        final ManageDevicesSettingsViewModel data = this.viewModel;
        
        // These defaults are what the views receive when the view model or its ViewState is null:
        // false for every visibility flag and null for every text.
        boolean bProgressVisible = false;
        boolean showAddButton = false;
        boolean bShowActivateRequired = false;
        ObservableField<String> activateTextFromModel = null;
        boolean bCanRemoveDevices = false;
        boolean bSpinnerVisible = false;
        boolean bShowActivateButton = false;
        String loadingMessageText = null;
        boolean bListVisible = false;
        String settingsMessageText = null;
        boolean settingsShowProgress = false;
        
        ObservableBoolean localProgressVisible = null;
        ObservableField<String> localLoadingMessage = null;
        ObservableBoolean localCanRemoveDevices = null;
        ObservableField<String> localSettingsMessage = null;
        ObservableBoolean localShowActivateButton = null;
        ManageDevicesSettingsViewModel.ViewState mananDevices_uiState = null;
        ObservableBoolean localShowActivateRequired = null;
        ObservableBoolean localShowSettingsProgress = null;
        ObservableBoolean localListVisible = null;
        ObservableBoolean localShowAddButton = null;
        ObservableBoolean localSpinnerVisible = null;
        
        // 8191 covers all 13 flag bits, so this block is skipped only when nothing at all is
        // dirty.
        if ((dirtyFlags & 8191L) != 0) {
            
            if (data != null) {
                // read viewModel.viewState
                mananDevices_uiState = data.viewState;
            }
            
            if ((dirtyFlags & 6145L) != 0) {
                // read data.viewState.progressVisible
                localProgressVisible = (mananDevices_uiState != null ? mananDevices_uiState.progressVisible
                        : null);
                // Re-registering on each read moves the change listener to the ViewState's current
                // observable. Passing null, when there is no ViewState, drops the listener on the
                // old one.
                updateRegistration(0, localProgressVisible); // read data.viewState.progressVisible.get()
                bProgressVisible = (localProgressVisible != null ? localProgressVisible.get()
                        : false);
            }
            
            if ((dirtyFlags & 6146L) != 0) {
                // read data.viewState.showAddButton
                localShowAddButton = (mananDevices_uiState != null ? mananDevices_uiState.showAddButton
                        : null);
                updateRegistration(1, localShowAddButton); // read data.viewState.showAddButton.get()
                showAddButton = (localShowAddButton != null ? localShowAddButton.get()
                        : false);
            }
            if ((dirtyFlags & 6148L) != 0) {
                // read data.viewState.showActivateRequired
                localShowActivateRequired = (mananDevices_uiState != null ? mananDevices_uiState.showActivateRequired
                        : null);
                updateRegistration(2, localShowActivateRequired); // read data.viewState.showActivateRequired.get()
                bShowActivateRequired = (localShowActivateRequired != null ? localShowActivateRequired.get()
                        : false);
            }
            if ((dirtyFlags & 6152L) != 0) {
                // read data.viewState.activateMessage
                if (mananDevices_uiState != null) {
                    activateTextFromModel = mananDevices_uiState.activateMessage;
                }
                // Unlike the other fields, activateMessage's string is not kept. The field object
                // itself goes to bindText further down.
                updateRegistration(3, activateTextFromModel);
                
                if (activateTextFromModel != null) {
                    // read data.viewState.activateMessage.get()
                    activateTextFromModel.get();
                }
            }
            if ((dirtyFlags & 6160L) != 0) {
                // read data.viewState.canRemoveDevices
                localCanRemoveDevices = mananDevices_uiState != null ? mananDevices_uiState.canRemoveDevices
                        : null;
                updateRegistration(4, localCanRemoveDevices); // read data.viewState.canRemoveDevices.get()
                bCanRemoveDevices = localCanRemoveDevices != null
                        ? localCanRemoveDevices.get() : false;
            }
            if ((dirtyFlags & 6176L) != 0) {
                // read data.viewState.spinnerVisible
                localSpinnerVisible = mananDevices_uiState != null ? mananDevices_uiState
                        .spinnerVisible : null;
                updateRegistration(5, localSpinnerVisible); // read data.viewState.spinnerVisible.get()
                bSpinnerVisible = localSpinnerVisible != null
                        ? localSpinnerVisible.get()
                        : false;
            }
            if ((dirtyFlags & 6208L) != 0) {
                // read data.viewState.showActivateButton
                localShowActivateButton = mananDevices_uiState != null ? mananDevices_uiState.showActivateButton
                        : null;
                updateRegistration(6, localShowActivateButton); // read data.viewState.showActivateButton.get()
                bShowActivateButton = localShowActivateButton != null
                        ? localShowActivateButton.get() : false;
            }
            if ((dirtyFlags & 6272L) != 0) {
                // read data.viewState.loadingMessage
                localLoadingMessage = mananDevices_uiState != null
                        ? mananDevices_uiState.loadingMessage
                        : null;
                updateRegistration(7, localLoadingMessage); // read data.viewState.loadingMessage.get()
                
                loadingMessageText = localLoadingMessage != null
                        ? localLoadingMessage.get() : null;
            }
            if ((dirtyFlags & 6400L) != 0) {
                // read data.viewState.listVisible
                localListVisible = mananDevices_uiState != null ? mananDevices_uiState.listVisible
                        : null;
                updateRegistration(8, localListVisible); // read data.viewState.listVisible.get()
                bListVisible = localListVisible != null
                        ? localListVisible.get()
                        : false;
            }
            if ((dirtyFlags & 6656L) != 0) {
                // read data.viewState.settingsMessage
                localSettingsMessage = mananDevices_uiState != null
                        ? mananDevices_uiState.settingsMessage
                        : null;
                updateRegistration(9, localSettingsMessage); // read data.viewState.settingsMessage.get()
                
                settingsMessageText = localSettingsMessage != null
                        ? localSettingsMessage.get() : null;
            }
            // 7168 is 4096 + 2048 + 1024, where 1024 is the bit that onFieldChange sets for
            // registration id 10.
            if ((dirtyFlags & 7168L) != 0) {
                // read data.viewState.showSettingsProgress
                localShowSettingsProgress = mananDevices_uiState != null
                        ? mananDevices_uiState.showSettingsProgress
                        : null;
                updateRegistration(10, localShowSettingsProgress); // read data.viewState.showSettingsProgress.get()
                settingsShowProgress = localShowSettingsProgress != null
                        ? localShowSettingsProgress
                        .get() : false;
            }
        }
        
        // batch finished
        if ((dirtyFlags & 6146L) != 0) {
            // optionsLayout follows showAddButton, and devicesLayout below follows
            // showSettingsProgress. Each one is shown or hidden through the same visibility
            // adapter.
            ViewBindingAdapters.bindVisibility(this.optionsLayout, showAddButton);
        }
        if ((dirtyFlags & 7168L) != 0) {
            ViewBindingAdapters.bindVisibility(this.devicesLayout, settingsShowProgress);
        }
        if ((dirtyFlags & 6148L) != 0) {
            ViewBindingAdapters.bindVisibility(this.errorText, bShowActivateRequired);
        }
        if ((dirtyFlags & 6152L) != 0) {
            // This passes the ObservableField, not a String, so the adapter receives the field as
            // it is, or null when there is no ViewState.
            ViewBindingAdapters.bindText(this.errorText, activateTextFromModel);
        }
        if ((dirtyFlags & 6176L) != 0) {
            // The status panel is driven by four separate fields: spinnerVisible for the panel
            // itself, loadingMessage for its text, listVisible for whether that text shows, and
            // progressVisible for the loading indicator.
            ViewBindingAdapters.bindVisibility(this.statusPanel, bSpinnerVisible);
        }
        if ((dirtyFlags & 6272L) != 0) {
            this.statusPanel.setStatusText(loadingMessageText);
        }
        if ((dirtyFlags & 6400L) != 0) {
            this.statusPanel.setStatusTextVisible(bListVisible);
        }
        if ((dirtyFlags & 6145L) != 0) {
            this.statusPanel.setLoadingIndicatorVisible(bProgressVisible);
        }
        if ((dirtyFlags & 6208L) != 0) {
            ViewBindingAdapters.bindVisibility(this.activateButton, bShowActivateButton);
        }
        // Only a full rebind from invalidateAll carries 4096 on its own, so the click listeners
        // are set on the first pass and after any later invalidateAll.
        if ((dirtyFlags & 4096L) != 0) {
            this.activateButton.setOnClickListener(this.activateListener);
            this.killSwitchButton.setOnClickListener(this.killSwitchListener);
        }
        if ((dirtyFlags & 6656L) != 0) {
            TextViewBindingAdapter.setText(this.infoText, settingsMessageText);
        }
        // The info text's content comes from settingsMessage, while whether it shows is decided by
        // canRemoveDevices.
        if ((dirtyFlags & 6160L) != 0) {
            ViewBindingAdapters.bindVisibility(this.infoText, bCanRemoveDevices);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 4096 rather than OR-ing it in still works, because 4096 alone matches
            // every mask in executeBindings and forces a complete pass.
            dirtyFlags = 4096L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int id, final Object field, final int fieldId) {
        switch (id) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 16L;
                    }
                    return true;
                }
                return false;
            case 5:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 32L;
                    }
                    return true;
                }
                return false;
            case 6:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 64L;
                    }
                    return true;
                }
                return false;
            case 7:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 128L;
                    }
                    return true;
                }
                return false;
            case 8:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 256L;
                    }
                    return true;
                }
                return false;
            case 9:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 512L;
                    }
                    return true;
                }
                return false;
            case 10:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1024L;
                    }
                    return true;
                }
                return false;
        }
        // Ids outside 0 to 10 are not registered by this binding, so they are reported as
        // unhandled.
        return false;
    }
    
    @Override
    public final boolean setVariable(final int variableId, final @Nullable Object variable) {
        boolean flag = true;
        
        // Only variable id 6, the view model, is known. Any other id returns false and leaves the
        // binding untouched. A value of the wrong type would fail on the cast.
        if (6 == variableId) {
            setViewModel((ManageDevicesSettingsViewModel) variable);
        } else {
            flag = false;
        }
        return flag;
    }
}
