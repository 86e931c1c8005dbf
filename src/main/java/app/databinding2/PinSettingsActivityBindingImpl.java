/*
 * Connects the PIN settings layout to a PelviTraViewModel through the model's dataBinding holder.
 * The constructor finds eight views, attaches two click ids and forces a full first pass.
 * Afterwards, setViewModel and each of six observable booleans set their own dirty bit and request
 * a rebind. executeBindings takes and clears the bits under the lock, reads and re-registers only
 * the fields whose bits are set, and pushes them into view visibility and status panel state.
 * Clicks return through onClick, which hands the model either an Intent for the device management
 * screen or a request to launch PIN input.
 */
package app.databinding2;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import nz.co.belretro.droidbanking.login.R;
import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesSettingsActivity;
import nz.co.belretro.droidbanking.login.settings.logic.PelviTraViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGoDn;
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchDn;
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Binds the PIN settings layout to a PelviTraViewModel. dirtyFlags bits: 0x1
 * statusPanelVisible, 0x2 netguardWarningVisible, 0x4 updatePinVisible, 0x8 pinSwitchVisible, 0x10
 * confirmationTextVisible, 0x20 loadingIndicatorVisible, 0x40 a new viewModel, 0x80 a full rebind.
 */
public final class PinSettingsActivityBindingImpl extends PelviTraBinding implements BindingClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray viewIndices;
    @NonNull
    public final LinearLayout contentLayout;
    @Nullable
    public final View.OnClickListener onManageDevicesClick;
    @Nullable
    public final View.OnClickListener onConfirmClick;
    @NonNull
    public final SGSecondaryButtonGoDn secondaryButton;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final SGCellDetailSwitchDn detailSwitch;
    @NonNull
    public final SGSecondaryButtonGoDn cancelButton;
    public long dirtyFlags = -1L;

    static {
        viewIndices = new SparseIntArray();
        // Lets mapBindings place the netguardWarning view, found by id, in slot 7 of the bindings
        // array.
        viewIndices.put(R.id.netguardWarning, 7);
    }

    public PinSettingsActivityBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Eight views land in an array by binding position: 0 is the root frame, 1 the status
        // panel, 2 to 6 the content layout, buttons, scroll view and switch, and 7 the warning
        // text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIndices));
    }

    private PinSettingsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (SGStatusPanel) bindings[1]);

        final SGTextView netguardWarning = (SGTextView) bindings[7];
        ((FrameLayout) bindings[0]).setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.secondaryButton = (SGSecondaryButtonGoDn) bindings[3];
        this.secondaryButton.setTag(null);
        this.scrollView = (ScrollView) bindings[4];
        this.scrollView.setTag(null);
        this.detailSwitch = (SGCellDetailSwitchDn) bindings[5];
        this.detailSwitch.setTag(null);
        this.cancelButton = (SGSecondaryButtonGoDn) bindings[6];
        this.cancelButton.setTag(null);
        this.statusPanel.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 must match the cases in onClick.
        this.onManageDevicesClick = new BindingClickListener(this, 1);
        this.onConfirmClick = new BindingClickListener(this, 2);
        // Sets only 0x80, so the first pass attaches the listeners, fills the status panel texts
        // and reads every field.
        invalidateAll();
    }

    //View listening implementation, determines what to do for each click depending on the view that's been clicked
    @Override
    public final void onClick(int resId) {
        // With no viewModel set, both ids do nothing.
        switch (resId) {
            case 1:
                PelviTraViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // The Intent is built through the model's class factory with the application
                    // context and is only posted to startActivityLiveData; nothing is started
                    // here.
                    Intent intent = viewModel.androidFrameworkClassFactory.newIntentForClass(viewModel.getApplication(), ManageDevicesSettingsActivity.class);
                    viewModel.startActivityLiveData.setValue(intent);
                    return;
                }
                return;
            case 2:
                PelviTraViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    // There is no guard against repeat taps, so each tap posts TRUE again.
                    viewModel2.launchPinInputLiveData.setValue(Boolean.TRUE);
                    return;
                }
                return;
            default:
                return;
        }
    }


    //Cache the current viewModel as a binding in order to access it with Data Binding


    @Override
    public final void setViewModel(@Nullable PelviTraViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 is part of every read mask, so the next pass re-reads all six fields and the
            // switch model from the new model. A null model yields false for each field and a null
            // switch model.
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    //Actually does the work of setting the data calculated in the layout by the values from the viewModel
    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set by a field change during this pass
            // wait for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // These locals stay false or null unless their mask matches, and each is written to a view
        // only under that same mask, so a skipped field never overwrites its view with a default.
        boolean loadingIndicatorVisible = false;
        SGCellDetailSwitchModel pinLoginSwitchModel = null;
        boolean updatePinVisible = false;
        boolean viewBindingAdaptersbindfalse = false;
        boolean statusTextVisibility = false;
        boolean statusPanelVisible = false;
        boolean netguardWarningVisible = false;
        final PelviTraViewModel viewModel = this.viewModel;
        // Example: loadingIndicatorVisible becomes true, setting 0x20. Here 0xFF matches and, of
        // the inner masks, only 0xE0 does, so only that field is read and re-registered. The final
        // block then calls setLoadingIndicatorVisible(true) and leaves every other view alone.
        if ((dirtyFlags & 0xFFL) != 0L) {
            PelviTraViewModel.DataBinding dataBinding = null;
            if (viewModel != null) {
                dataBinding = viewModel.dataBinding;
            }
            if ((dirtyFlags & 0xC1L) != 0L) {
                ObservableBoolean statusPanelVisibleField = null;
                if (dataBinding != null) {
                    statusPanelVisibleField = dataBinding.statusPanelVisible;
                }
                this.updateRegistration(0, statusPanelVisibleField);
                if (statusPanelVisibleField != null) {
                    statusPanelVisible = statusPanelVisibleField.get();
                }
            }
            if ((dirtyFlags & 0xC2L) != 0L) {
                ObservableBoolean netguardWarningVisibleField = null;
                if (dataBinding != null) {
                    netguardWarningVisibleField = dataBinding.netguardWarningVisible;
                }
                this.updateRegistration(1, netguardWarningVisibleField);
                if (netguardWarningVisibleField != null) {
                    netguardWarningVisible = netguardWarningVisibleField.get();
                }
            }
            if ((dirtyFlags & 0xC4L) != 0L) {
                ObservableBoolean updatePinVisibleField = null;
                if (dataBinding != null) {
                    updatePinVisibleField = dataBinding.updatePinVisible;
                }
                this.updateRegistration(2, updatePinVisibleField);
                if (updatePinVisibleField != null) {
                    updatePinVisible = updatePinVisibleField.get();
                }
            }
            if ((dirtyFlags & 0xC8L) != 0L) {
                ObservableBoolean pinSwitchVisibleField = null;
                if (dataBinding != null) {
                    pinSwitchVisibleField = dataBinding.pinSwitchVisible;
                }
                this.updateRegistration(3, pinSwitchVisibleField);
                if (pinSwitchVisibleField != null) {
                    viewBindingAdaptersbindfalse = pinSwitchVisibleField.get();
                }
            }
            if ((dirtyFlags & 0xD0L) != 0L) {
                ObservableBoolean confirmationTextVisibleField = null;
                if (dataBinding != null) {
                    confirmationTextVisibleField = dataBinding.confirmationTextVisible;
                }
                this.updateRegistration(4, confirmationTextVisibleField);
                if (confirmationTextVisibleField != null) {
                    statusTextVisibility = confirmationTextVisibleField.get();
                }
            }
            // The switch model is a plain field, not an observable, so a new value placed in
            // dataBinding reaches the switch only with a new viewModel or a full rebind.
            if ((dirtyFlags & 0xC0L) != 0L && dataBinding != null) {
                pinLoginSwitchModel = dataBinding.pinLoginSwitchModel;
            }
            if ((dirtyFlags & 0xE0L) != 0L) {
                ObservableBoolean loadingIndicatorVisibleField = null;
                if (dataBinding != null) {
                    loadingIndicatorVisibleField = dataBinding.loadingIndicatorVisible;
                }
                this.updateRegistration(5, loadingIndicatorVisibleField);
                if (loadingIndicatorVisibleField != null) {
                    loadingIndicatorVisible = loadingIndicatorVisibleField.get();
                }
            }
        }
        if ((dirtyFlags & 0xC2L) != 0L) {
            // The content layout's visibility follows netguardWarningVisible, not a field of its
            // own.
            ViewBindingAdapters.bindVisibility(this.contentLayout, netguardWarningVisible);
        }
        // The listeners and the panel's confirmation and loading texts depend on no model data, so
        // they are set only on a full rebind. The status text is made visible here, while
        // confirmation text and indicator visibility follow their fields.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.secondaryButton.setOnClickListener(this.onManageDevicesClick);
            this.cancelButton.setOnClickListener(this.onConfirmClick);
            SGStatusPanel statusPanel = this.statusPanel;
            statusPanel.setConfirmationText(statusPanel.getResources().getString(R.string.PinConfiguration_UpdateSuccessfulToOff));
            statusPanel = this.statusPanel;
            statusPanel.setStatusText(statusPanel.getResources().getString(R.string.PinConfiguration_LoadingText));
            this.statusPanel.setStatusTextVisible(true);
        }
        if ((dirtyFlags & 0xC8L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.scrollView, viewBindingAdaptersbindfalse);
        }
        if ((dirtyFlags & 0xC0L) != 0L) {
            this.detailSwitch.setDetailSwitchModel(pinLoginSwitchModel);
        }
        if ((dirtyFlags & 0xC4L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.cancelButton, updatePinVisible);
        }
        if ((dirtyFlags & 0xC1L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.statusPanel, statusPanelVisible);
        }
        if ((dirtyFlags & 0xD0L) != 0L) {
            this.statusPanel.setConfirmationTextVisible(statusTextVisibility);
        }
        if ((dirtyFlags & 0xE0L) != 0L) {
            this.statusPanel.setLoadingIndicatorVisible(loadingIndicatorVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is waiting, including the initial 0x80.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object o, int n2) {
        switch (n) {
            case 0:
                return this.onChangeStatusPanelVisible((ObservableBoolean) o, n2);
            case 1:
                return this.onChangeNetguardWarningVisible((ObservableBoolean) o, n2);
            case 2:
                return this.onChangeUpdatePinVisible((ObservableBoolean) o, n2);
            case 3:
                return this.onChangePinSwitchVisible((ObservableBoolean) o, n2);
            case 4:
                return this.onChangeConfirmationTextVisible((ObservableBoolean) o, n2);
            case 5:
                return this.onChangeLoadingIndicatorVisible((ObservableBoolean) o, n2);
            default:
                return false;
        }
    }

    private boolean onChangeStatusPanelVisible(ObservableBoolean statusPanelVisible, int n) {
        boolean b = false;
        // Only field id 0, which ObservableBoolean reports when its value changes, marks the bit;
        // other ids are ignored and return false.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
                b = true;
            }
        }
        return b;
    }

    //Listen for changes in the viewModel, so that view's data can be updated accordingly
    private boolean onChangeNetguardWarningVisible(ObservableBoolean b2, int n) {
        boolean b = false;
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
                b = true;
            }
        }
        return b;
    }

    private boolean onChangeUpdatePinVisible(ObservableBoolean b2, int n) {
        boolean b = false;
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4;
                b = true;
            }
        }
        return b;
    }

    private boolean onChangePinSwitchVisible(ObservableBoolean pinSwitchVisible, int n) {
        boolean b = false;
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8;
                b = true;
            }
        }
        return b;
    }

    private boolean onChangeConfirmationTextVisible(ObservableBoolean confirmationTextVisible, int n) {
        boolean b = false;
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10;
                b = true;
            }
        }
        return b;
    }

    private boolean onChangeLoadingIndicatorVisible(ObservableBoolean loadingIndicatorVisible, int n) {
        boolean b = false;
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20;
                b = true;
            }
        }
        return b;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean b = true;
        // 6 matches the id sent by notifyPropertyChanged in setViewModel; other ids return false
        // and leave the model unchanged.
        if (6 == variableId) {
            this.setViewModel((PelviTraViewModel) value);
        } else {
            b = false;
        }
        return b;
    }
}
