/*
 * Links data-binding property changes to StatementDetailsModel: whenever an observed property
 * changes, the callback asks the model to recompute its row margins.
 */
package app.statement;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;

public final class StatementDetailsPropertyListener extends Observable.OnPropertyChangedCallback {
    public final StatementDetailsModel model;

    public StatementDetailsPropertyListener(StatementDetailsModel model) {
        this.model = model;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int idx) {
        // Ignores which property changed, so a notification for any property triggers the same
        // recompute.
        this.model.updateRowMargins();
    }
}
