package app.payees.search;

import android.app.Activity;
import app.events2.ActivityFinishEvent;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class RetryDialogListener extends SGMaterialAlertDialogFragment.ActionListener {

    public final boolean retryEnabled;

    public final PayeeSearchViewModel viewModel;

    public RetryDialogListener(boolean retryEnabled, PayeeSearchViewModel viewModel) {
        this.retryEnabled = retryEnabled;
        this.viewModel = viewModel;
    }

    @Override
    public final void onPositive() {
        // Both branches post RESULT_CANCELED with an intent from the facade. Only when retryEnabled
        // is the activity also asked to finish through the event bus.
        if (retryEnabled) {
            viewModel.intentResultEvents.setValue(new kotlin.Pair<>(Activity.RESULT_CANCELED, viewModel.androidFrameworkClassFactory.newEmptyIntent()));

            viewModel.eventBusProvider.post(new ActivityFinishEvent(false));
        } else {
            viewModel.intentResultEvents.setValue(new kotlin.Pair<>(Activity.RESULT_CANCELED, viewModel.androidFrameworkClassFactory.newEmptyIntent()));
        }
    }
}
