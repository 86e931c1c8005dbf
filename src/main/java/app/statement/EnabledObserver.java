/*
 * On any property change, reads the model's enabled flag. Only when it is false does it set
 * detailsExpanded to true; when it is true, nothing changes.
 */
package app.statement;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;

public final class EnabledObserver extends Observable.OnPropertyChangedCallback {

    public final StatementDetailsModel model;

    public EnabledObserver(final StatementDetailsModel model) {
        this.model = model;
    }

    @Override
    public final void onPropertyChanged(final Observable observable, final int propertyId) {
        if (!model.enabled.get()) {
            model.detailsExpanded.set(true);
        }
    }
}
