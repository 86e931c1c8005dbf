/*
 * Data-binding callback that refreshes the model's second row through updateSecondRow whenever the
 * watched property changes, ignoring the property id.
 */
package app.statement;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;

public final class Row5RequiredObserver extends Observable.OnPropertyChangedCallback {

    public final StatementDetailsModel model;

    public Row5RequiredObserver(final StatementDetailsModel model) {
        this.model = model;
    }

    @Override
    public final void onPropertyChanged(final Observable observable, final int propertyId) {
        model.updateSecondRow();
    }
}
