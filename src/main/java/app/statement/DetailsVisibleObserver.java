/*
 * Data-binding callback that recomputes the model's action-enabled state through
 * updateActionEnabled on any change, without reading the observable or property id.
 */
package app.statement;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;

public final class DetailsVisibleObserver extends Observable.OnPropertyChangedCallback {

    public final StatementDetailsModel model;

    public DetailsVisibleObserver(final StatementDetailsModel model) {
        this.model = model;
    }

    @Override
    public final void onPropertyChanged(final Observable observable, final int propertyId) {
        model.updateActionEnabled();
    }
}
