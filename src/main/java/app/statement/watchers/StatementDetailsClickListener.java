/*
 * Click handler on the statement details screen that copies the payer's particulars, code and
 * reference into the payee fields, both in the presenter's state and on screen, then tells the
 * view the copy happened.
 */
package app.statement.watchers;

import android.view.View;

import app.statement.AmountInputController;
import nz.co.belretro.droidbanking.features.statementdetails.ui.StatementDetailsFragment;
import statements.PayerPayeeStatementDetails;

public final class StatementDetailsClickListener implements View.OnClickListener {
    public final StatementDetailsFragment fragment;

    public StatementDetailsClickListener(StatementDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AmountInputController presenter = this.fragment.presenter;

        // Does nothing while the presenter's input is disabled.
        if (presenter.inputEnabled) {
            PayerPayeeStatementDetails state = presenter.inputState;
            // The payer values are not changed by these calls, so each payee field ends up equal
            // to its payer counterpart.
            state.updatePayeeParticulars(state.payerParticulars);
            PayerPayeeStatementDetails codeState = presenter.inputState;
            codeState.updatePayeeCode(codeState.payerCode);
            PayerPayeeStatementDetails referenceState = presenter.inputState;
            referenceState.updatePayeeReference(referenceState.payerReference);
            // The view is given the payer values, which match what the state now holds for the
            // payee.
            presenter.view.setPayeeParticulars(presenter.inputState.payerParticulars);
            presenter.view.setPayeeCode(presenter.inputState.payerCode);
            presenter.view.setPayeeReference(presenter.inputState.payerReference);
            // Runs last, after all three payee fields are shown.
            presenter.view.onPayerDetailsCopied();
        }
    }
}
