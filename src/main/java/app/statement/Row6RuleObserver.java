/*
 * Property-change callback that calls updateThirdRow on the statement details model, whichever
 * observable or property id raised it.
 */
package app.statement;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;

public final class Row6RuleObserver extends Observable.OnPropertyChangedCallback {

    public final StatementDetailsModel model;

    public Row6RuleObserver(final StatementDetailsModel model) {
        this.model = model;
    }

    @Override
    public final void onPropertyChanged(final Observable observable, final int propertyId) {
        model.updateThirdRow();
    }
}
