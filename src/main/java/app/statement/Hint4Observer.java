/*
 * Despite its hint-style name, this callback refreshes the model's first row through
 * updateFirstRow on any watched property change.
 */
package app.statement;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;

public final class Hint4Observer extends Observable.OnPropertyChangedCallback {

    public final StatementDetailsModel model;

    public Hint4Observer(final StatementDetailsModel model) {
        this.model = model;
    }

    @Override
    public final void onPropertyChanged(final Observable observable, final int propertyId) {
        model.updateFirstRow();
    }
}
