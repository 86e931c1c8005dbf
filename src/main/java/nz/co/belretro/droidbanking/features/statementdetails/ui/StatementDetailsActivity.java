/*
 * Shows a statement-details fragment in a basic fragment container and sends both Up and Back
 * through that fragment's presenter, which decides how to leave based on the current input state.
 */
package nz.co.belretro.droidbanking.features.statementdetails.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import app.statement.AmountInputController;

public class StatementDetailsActivity extends BNZLoggedInActionBarActivity {
    @Override
    public final void navigateUp() {
        // Looks up the fragment added in onCreate and passes its presenter's inputState to
        // navigateBack. Super is not called, so leaving the screen depends on that call.
        AmountInputController amountInputController = ((StatementDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.BasicFragmentActivity_FragmentContainer)).presenter;
        amountInputController.view.navigateBack(amountInputController.inputState);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.basic_fragment_activity);
        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // adding another would stack a second one in the container.
        if (bundle == null) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            Bundle extras = getIntent().getExtras();
            StatementDetailsFragment statementDetailsFragment = new StatementDetailsFragment();
            // The fragment reads the launching intent's extras as its arguments.
            statementDetailsFragment.setArguments(extras);
            beginTransaction.add(R.id.BasicFragmentActivity_FragmentContainer, statementDetailsFragment).commit();
        }
    }

    @Override
    public final void onBackPressed() {
        // Mirrors navigateUp, so the system back button and the Up button leave the screen the
        // same way.
        AmountInputController amountInputController = ((StatementDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.BasicFragmentActivity_FragmentContainer)).presenter;
        amountInputController.view.navigateBack(amountInputController.inputState);
    }
}
