/*
 * Property-change callback that recomputes the model's action-enabled state through
 * updateActionEnabled, whichever observable or property id reported the change.
 */
package app.statement;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;

public final class StatementPropertyObserver03 extends Observable.OnPropertyChangedCallback {

    public final StatementDetailsModel model;

    public StatementPropertyObserver03(final StatementDetailsModel model) {
        this.model = model;
    }

    @Override
    public final void onPropertyChanged(final Observable observable, final int propertyId) {
        model.updateActionEnabled();
    }
}
