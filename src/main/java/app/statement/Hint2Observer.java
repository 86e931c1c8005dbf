/*
 * Property-change callback that refreshes the model's second hint through updateSecondHint,
 * whichever property or observable reported the change.
 */
package app.statement;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;

public final class Hint2Observer extends Observable.OnPropertyChangedCallback {

    public final StatementDetailsModel model;

    public Hint2Observer(final StatementDetailsModel model) {
        this.model = model;
    }

    @Override
    public final void onPropertyChanged(final Observable observable, final int propertyId) {
        model.updateSecondHint();
    }
}
