/*
 * On any watched property change, first refreshes the model's third hint and then recomputes
 * action enablement, in that order, ignoring the property id.
 */
package app.statement;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;

public final class Row3VisibleObserver extends Observable.OnPropertyChangedCallback {

    public final StatementDetailsModel model;

    public Row3VisibleObserver(final StatementDetailsModel model) {
        this.model = model;
    }

    @Override
    public final void onPropertyChanged(final Observable observable, final int propertyId) {
        model.updateThirdHint();
        model.updateActionEnabled();
    }
}
