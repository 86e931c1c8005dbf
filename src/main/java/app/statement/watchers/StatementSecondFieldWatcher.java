/*
 * Text watcher that, after each edit, writes the payer code field's current text into the
 * presenter's shared statement details state.
 */
package app.statement.watchers;

import android.text.Editable;

import app.banking.ui.SimpleTextWatcher;
import app.statement.AmountInputController;
import nz.co.belretro.droidbanking.features.statementdetails.ui.StatementDetailsFragment;
import statements.PayerPayeeStatementDetails;

public final class StatementSecondFieldWatcher extends SimpleTextWatcher {
    public final StatementDetailsFragment fragment;

    public StatementSecondFieldWatcher(StatementDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        AmountInputController presenter = this.fragment.presenter;
        // Reads the field's own text, not the Editable passed in; each edit replaces the stored
        // payer code in full, so clearing the field stores an empty code.
        String payerCode = this.fragment.payerCodeField.getText().toString();
        PayerPayeeStatementDetails controller = presenter.inputState;
        controller.updatePayerCode(payerCode);
    }
}
