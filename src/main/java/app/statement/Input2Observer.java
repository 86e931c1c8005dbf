package app.statement;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;

public final class Input2Observer extends Observable.OnPropertyChangedCallback {

    public final StatementDetailsModel model;

    public Input2Observer(final StatementDetailsModel model) {
        this.model = model;
    }

    /**
     * Another source driving the second row; any change re-runs it, and propertyId is ignored.
     */
    @Override
    public final void onPropertyChanged(final Observable observable, final int propertyId) {
        model.updateSecondRow();
    }
}
