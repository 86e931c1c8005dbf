/*
 * Text watcher that, after each edit, writes the payee particulars field's current text into the
 * presenter's shared statement details state.
 */
package app.statement.watchers;

import android.text.Editable;

import app.banking.ui.SimpleTextWatcher;
import app.statement.AmountInputController;
import nz.co.belretro.droidbanking.features.statementdetails.ui.StatementDetailsFragment;
import statements.PayerPayeeStatementDetails;

public final class StatementFourthFieldWatcher extends SimpleTextWatcher {
    public final StatementDetailsFragment fragment;

    public StatementFourthFieldWatcher(StatementDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        AmountInputController presenter = this.fragment.presenter;
        // Reads the field's own text, not the Editable passed in; each edit replaces the stored
        // payee particulars in full, so clearing the field stores empty particulars.
        String payeeParticulars = this.fragment.payeeParticularsField.getText().toString();
        PayerPayeeStatementDetails controller = presenter.inputState;
        controller.updatePayeeParticulars(payeeParticulars);
    }
}
