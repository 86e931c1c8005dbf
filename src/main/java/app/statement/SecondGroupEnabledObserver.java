/*
 * Data-binding callback that calls updateActionEnabled on the statement details model whenever its
 * watched property changes, ignoring the property id.
 */
package app.statement;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;

public final class SecondGroupEnabledObserver extends Observable.OnPropertyChangedCallback {

    public final StatementDetailsModel model;

    public SecondGroupEnabledObserver(final StatementDetailsModel model) {
        this.model = model;
    }

    @Override
    public final void onPropertyChanged(final Observable observable, final int propertyId) {
        model.updateActionEnabled();
    }
}
