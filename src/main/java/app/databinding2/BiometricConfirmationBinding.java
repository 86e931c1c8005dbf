/*
 * Binds a confirmation layout of two texts, two buttons and a status panel to a
 * BiometricSetupViewModel, and turns the two button clicks into view-model actions. Changes arrive
 * as dirty bits in pendingFlags: five bits come from the status-panel observables through
 * onFieldChange, one from setViewModel and one from invalidateAll. executeBindings consumes these
 * bits and refreshes only the affected views. The primary button checks biometric availability,
 * builds a crypto object and posts a prompt request through the view model, while the secondary
 * button posts an intent built by the view model's component resolver. The visibility value the
 * status panel receives is passed inverted to the texts and buttons.
 */
package app.databinding2;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricPrompt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import biometric.BiometricManagerProvider;
import app.binding2.ViewBindingAdapters;
import app.di11.BiometricSetupViewModel;
import app.callback.BindingClickListener;
import logging.Logger;
import nz.co.belretro.droidbanking.login.R;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonActionDn;
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGoDn;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class BiometricConfirmationBinding extends ConfirmationBinding implements BindingClickListener.ClickHandler {

    /**
     * Maps the ids of views that carry no binding expressions to their slots in the array built by
     * mapBindings; the constructor reads slots 0 to 5 for the bound views, so these take 6 to 8.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.fingerprint_icon, 6);
        viewIndexMap.put(R.id.face_icon, 7);
        viewIndexMap.put(R.id.filler, 8);
    }

    @Nullable
    public final android.view.View.OnClickListener primaryClickListener;

    @Nullable
    public final android.view.View.OnClickListener secondaryClickListener;
    // dirty flag
    public long pendingFlags = -1L;

    public BiometricConfirmationBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree once into a 9-slot array, which matches the highest
        // index, 8, in viewIndexMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIndexMap));
    }

    private BiometricConfirmationBinding(DataBindingComponent bindingComponent, View view, final Object[] bindings) {
        // Slot 0 is the root LinearLayout and slots 1 to 5 are the views handed to
        // ConfirmationBinding; a cast throws ClassCastException if the layout puts another view
        // type in that slot.
        super(bindingComponent, view, (SGTextView) bindings[1],
                (SGTextView) bindings[2], (SGSecondaryButtonGoDn) bindings[4],
                (SGPrimaryButtonActionDn) bindings[3], (SGStatusPanel) bindings[5]);
        ImageView faceIcon = (ImageView) bindings[7];
        View filler = (View) bindings[8];
        ImageView fingerprintIcon = (ImageView) bindings[6];

        // Clears the binding tag that mapBindings used to locate each bound view, so the tag does
        // not stay on the inflated view.
        primaryText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        secondaryText.setTag(null);
        secondaryButton.setTag(null);
        primaryButton.setTag(null);
        statusPanel.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        // listeners
        primaryClickListener = new BindingClickListener(this, 1);
        // The ids 1 and 2 given to the listeners match the cases in onClick: 1 for the primary
        // button and 2 for the secondary button.
        secondaryClickListener = new BindingClickListener(this, 2);
        // Sets bit 64 so the first executeBindings attaches both listeners and evaluates every
        // binding; no view model is set yet, so every read value starts at its default.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable BiometricSetupViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 32 is in every per-observable mask (0x61 to 0x70), so a new view model makes
            // executeBindings re-read and re-register all five observables from it.
            pendingFlags |= 32L;
        }
        // Notifies under id 6, the same id setVariable accepts for the view model, then schedules
        // executeBindings.
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change reported while the
            // views are updating sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }

        // Read once into a local, so the whole pass works from a single model reference.
        BiometricSetupViewModel viewModel = this.viewModel;
        // viewModel observables
        BiometricSetupViewModel.DataBinding statusPanelVmDataBindingState = null;
        ObservableBoolean statusPanelVisibleOb = null;
        ObservableBoolean confirmationProgressSpinnerVisibleOb = null;
        ObservableField<String> statusPanelTextStr = null;
        ObservableBoolean confirmationTextVisibleOb = null;
        ObservableField<String> confirmationTextStr = null;
        // viewModel properties
        boolean visibilityModelStatusPanelVisibleInverseValue = false;
        boolean viewModelConfirmationTextVisibleValue = false;
        boolean visibilityModelStatusPanelVisibleValue = false;
        boolean viewModelConfirmationProgressSpinnerVisibleValue = false;
        String viewModelStatusPanelTextGet = null;
        String viewModelConfirmationTextGet = null;

        // 0x7f covers all seven dirty bits, and each inner block tests its own observable's bit
        // together with 32 and 64. Example: only the status text changed, so dirtyFlags is 4; 4 &
        // 0x64 is nonzero and the other four masks give 0, so only setStatusText runs below.
        if ((dirtyFlags & 0x7fL) != 0) {


            // With no view model every observable stays null, and every value keeps its false or
            // null default, which is what the views then receive.
            if (viewModel != null) {
                // read viewModel.statusPanel
                statusPanelVmDataBindingState = viewModel.getStatusPanel();
            }


            if ((dirtyFlags & 0x61L) != 0) {

                if (statusPanelVmDataBindingState != null) {
                    // read viewModel.statusPanel.statusPanelVisible
                    statusPanelVisibleOb = statusPanelVmDataBindingState.getStatusPanelVisibility();
                }
                // Registering under local id 0 ties this observable's changes to onFieldChange
                // case 0, which sets bit 1; passing null drops the listener left on an earlier
                // view model's observable.
                updateRegistration(0, statusPanelVisibleOb);


                if (statusPanelVisibleOb != null) {
                    // read viewModel.statusPanel.statusPanelVisible.get()
                    visibilityModelStatusPanelVisibleValue = statusPanelVisibleOb.get();
                }


                // Example: the status panel flag is true, so the panel receives true and the two
                // texts and two buttons receive false.
                visibilityModelStatusPanelVisibleInverseValue = !(visibilityModelStatusPanelVisibleValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (statusPanelVmDataBindingState != null) {
                    // read viewModel.statusPanel.confirmationTextVisible
                    confirmationTextVisibleOb = statusPanelVmDataBindingState.getConfirmationTextVisible();
                }
                // Local id 1; changes to this observable set bit 2 through onFieldChange.
                updateRegistration(1, confirmationTextVisibleOb);


                if (confirmationTextVisibleOb != null) {
                    // read viewModel.statusPanel.confirmationTextVisible.get()
                    viewModelConfirmationTextVisibleValue = confirmationTextVisibleOb.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (statusPanelVmDataBindingState != null) {
                    // read viewModel.statusPanel.statusPanelText
                    statusPanelTextStr = statusPanelVmDataBindingState.getStatusPanelText();
                }
                // Local id 2; changes to this observable set bit 4.
                updateRegistration(2, statusPanelTextStr);


                if (statusPanelTextStr != null) {
                    // read viewModel.statusPanel.statusPanelText.get()
                    viewModelStatusPanelTextGet = statusPanelTextStr.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (statusPanelVmDataBindingState != null) {
                    // read viewModel.statusPanel.confirmationProgressSpinnerVisible
                    confirmationProgressSpinnerVisibleOb = statusPanelVmDataBindingState.getConfirmationProgressSpinnerVisible();
                }
                // Local id 3; changes to this observable set bit 8.
                updateRegistration(3, confirmationProgressSpinnerVisibleOb);


                if (confirmationProgressSpinnerVisibleOb != null) {
                    // read viewModel.statusPanel.confirmationProgressSpinnerVisible.get()
                    viewModelConfirmationProgressSpinnerVisibleValue = confirmationProgressSpinnerVisibleOb.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (statusPanelVmDataBindingState != null) {
                    // read viewModel.statusPanel.confirmationText
                    confirmationTextStr = statusPanelVmDataBindingState.getConfirmationText();
                }
                // Local id 4; changes to this observable set bit 16.
                updateRegistration(4, confirmationTextStr);


                if (confirmationTextStr != null) {
                    // read viewModel.statusPanel.confirmationText.get()
                    viewModelConfirmationTextGet = confirmationTextStr.get();
                }
            }
        }
        // Mask 0x61 is bit 1 plus the view-model and full-invalidation bits, the same mask under
        // which both visibility values were computed above.
        if ((dirtyFlags & 0x61L) != 0) {

            ViewBindingAdapters.bindVisibility(this.primaryText, visibilityModelStatusPanelVisibleInverseValue);
            ViewBindingAdapters.bindVisibility(this.secondaryText, visibilityModelStatusPanelVisibleInverseValue);
            ViewBindingAdapters.bindVisibility(this.secondaryButton, visibilityModelStatusPanelVisibleInverseValue);
            ViewBindingAdapters.bindVisibility(this.primaryButton, visibilityModelStatusPanelVisibleInverseValue);
            ViewBindingAdapters.bindVisibility(this.statusPanel, visibilityModelStatusPanelVisibleValue);
            this.statusPanel.setStatusTextVisible(visibilityModelStatusPanelVisibleValue);
        }
        // Only bit 64 reaches this block, so the listeners are attached once per invalidateAll and
        // not again when the view model or an observable changes; the listener fields themselves
        // never change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.secondaryButton.setOnClickListener(secondaryClickListener);
            this.primaryButton.setOnClickListener(primaryClickListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // When the view model or its observable is missing, null is passed here as the text.
            statusPanel.setConfirmationText(viewModelConfirmationTextGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            statusPanel.setConfirmationTextVisible(viewModelConfirmationTextVisibleValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            statusPanel.setLoadingIndicatorVisible(viewModelConfirmationProgressSpinnerVisibleValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            statusPanel.setStatusText(viewModelStatusPanelTextGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit, including the model and invalidation bits, counts as pending.
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 64 alone is enough, because every mask in
            // executeBindings includes it.
            pendingFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 4 follow the updateRegistration calls in executeBindings, and any other
        // id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelStatusPanelStatusPanelVisibleObservableBooleanGet((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelStatusPanelConfirmationTextVisibleObservableBooleanGet((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelStatusPanelStatusPanelTextObservableFieldGet((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelStatusPanelConfirmationProgressSpinnerVisibleObservableBooleanGet((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelStatusPanelConfirmationTextObservableFieldGet((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelStatusPanelStatusPanelVisibleObservableBooleanGet(ObservableBoolean observable, int fieldId) {
        // Field id 0 is the whole-value notice that ObservableBoolean and ObservableField send
        // when set; returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The remaining handlers follow the same rule, each setting the bit that selects its block in
     * executeBindings: 2 here, then 4, 8 and 16.
     */
    private boolean onChangeViewModelStatusPanelConfirmationTextVisibleObservableBooleanGet(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatusPanelStatusPanelTextObservableFieldGet(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatusPanelConfirmationProgressSpinnerVisibleObservableBooleanGet(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatusPanelConfirmationTextObservableFieldGet(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6, the view model, is accepted; any other id returns false and changes
        // nothing.
        if (6 == variableId) {
            setViewModel((BiometricSetupViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void onClick(int sourceId) {

        switch (sourceId) {


            case 1: {

                BiometricSetupViewModel viewModel2 = this.viewModel;


                // A click that arrives before any view model is set does nothing.
                if (viewModel2 != null) {
                    Logger.instance.debug("positiveButtonPressed");
                    BiometricManagerProvider biometricManager = viewModel2.getBiometricManager();
                    // When authentication is unavailable, the view model shows an error instead
                    // and no prompt is requested.
                    if (!biometricManager.isAuthenticationAvailable()) {
                        viewModel2.showErrorOrDefault();
                    } else {
                        BiometricPrompt.CryptoObject cryptoObject = biometricManager.createEncryptCryptoObject();
                        // the prompt is only requested once a crypto object is available
                        if (cryptoObject != null) {
                            // lastAttemptTimestamp is set before the request is posted, so it is already
                            // in place when the request is handled.
                            viewModel2.setLastAttemptTimestamp(viewModel2.getTimestampProvider().getElapsedMillis());
                            // Attaches the view model's delegate to the manager, then pairs the
                            // manager's callback with the crypto object in one request.
                            biometricManager.attachView(viewModel2.getBiometricDelegate());
                            BiometricPrompt.AuthenticationCallback callback = biometricManager.getAuthenticationCallback();
                            BiometricManagerProvider.BiometricAuthResult request = new BiometricManagerProvider.BiometricAuthResult(cryptoObject, callback);
                            // Publishing the request through the view model's event leaves showing
                            // the prompt to whatever observes that event.
                            viewModel2.getBioPromptEvent().setValue(request);
                        }
                    }
                }
                break;
            }
            case 2: {

                BiometricSetupViewModel viewModel1 = this.viewModel;


                if (viewModel1 != null) {
                    // The secondary button builds an intent from the view model's resolver and
                    // publishes it through getActivityIntent, leaving the launch to that event's
                    // observer.
                    Intent intent = viewModel1.getComponentResolver().createIntent();
                    viewModel1.getActivityIntent().setValue(intent);
                }
                break;
            }
        }


    }

}
