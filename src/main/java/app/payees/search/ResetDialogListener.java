package app.payees.search;

import android.app.Activity;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class ResetDialogListener extends SGMaterialAlertDialogFragment.ActionListener {

    public final PayeeSearchViewModel viewModel;

    public ResetDialogListener(PayeeSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onPositive() {
        // Posts RESULT_CANCELED with a facade-created intent. The negative button keeps the base
        // class behaviour.
        viewModel.intentResultEvents.setValue(new kotlin.Pair<>(Activity.RESULT_CANCELED, viewModel.androidFrameworkClassFactory.newEmptyIntent()));
    }
}
