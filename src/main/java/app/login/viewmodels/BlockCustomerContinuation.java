package app.login.viewmodels;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import nz.co.belretro.droidbanking.login.managedevices.logic.ManageDevicesSettingsViewModel;

/**
 * Resumes the second block attempt (ManageDevicesSettingsViewModel.retryBlockCustomer) after a suspension.
 */
@DebugMetadata(c = "nz.co.belretro.droidbanking.login.managedevices.logic.ManageDevicesSettingsViewModel", f = "ManageDevicesSettingsViewModel.kt", l = 496, m = "blockCustomerRoundTwo")
public final class BlockCustomerContinuation extends ContinuationImpl {
    public Object savedValue;

    public Object result;

    public int state;

    public final ManageDevicesSettingsViewModel model;

    public BlockCustomerContinuation(ManageDevicesSettingsViewModel manageDevicesSettingsViewModel, Continuation<? super BlockCustomerContinuation> continuation) {
        super((Continuation) continuation);
        this.model = manageDevicesSettingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saved so blockCustomer can read the resumed value on re-entry.
        this.result = result;
        // Flag the call as a resumption of this continuation.
        this.state |= Integer.MIN_VALUE;
        // The companion's retry with the view model passed explicitly, plus this continuation so the
        // call resumes from its saved state.
        return ManageDevicesSettingsViewModel.Companion.retryBlockCustomer(this.model, this);
    }
}
