/*
 * Maps the buttons of a dialog owned by PayeeSearchViewModel onto that view model's
 * intentResultEvents and startIntentEvents fields, using its androidFrameworkClassFactory to
 * create each Intent.
 */
package app.payees.search;

import android.app.Activity;
import android.provider.Settings;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class DateSettingsDialogListener extends SGMaterialAlertDialogFragment.ActionListener {

    public final PayeeSearchViewModel viewModel;

    public DateSettingsDialogListener(PayeeSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onPositive() {
        // The result is posted before the date settings screen is requested. Both buttons post
        // RESULT_CANCELED.
        viewModel.intentResultEvents.setValue(new kotlin.Pair<>(Activity.RESULT_CANCELED, viewModel.androidFrameworkClassFactory.newEmptyIntent()));

        // This is a second empty intent, given Settings.ACTION_DATE_SETTINGS as its action; it is
        // a different instance from the one posted with the result above.
        viewModel.startIntentEvents.setValue(viewModel.androidFrameworkClassFactory.newEmptyIntent().setAction(Settings.ACTION_DATE_SETTINGS));
    }

    @Override
    public final void onNegative() {
        viewModel.intentResultEvents.setValue(new kotlin.Pair<>(Activity.RESULT_CANCELED, viewModel.androidFrameworkClassFactory.newEmptyIntent()));
    }
}
