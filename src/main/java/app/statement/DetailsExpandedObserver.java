/*
 * Data-binding callback that calls updateVisibilityIcon on the statement details model for every
 * property change, whichever property or observable raised it.
 */
package app.statement;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;

public final class DetailsExpandedObserver extends Observable.OnPropertyChangedCallback {

    public final StatementDetailsModel model;

    public DetailsExpandedObserver(final StatementDetailsModel model) {
        this.model = model;
    }

    @Override
    public final void onPropertyChanged(final Observable observable, final int propertyId) {
        model.updateVisibilityIcon();
    }
}
