/*
 * Data-binding property callback that asks the statement details model to animate its button
 * colors on any change, ignoring which observable and property id fired.
 */
package app.statement;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;

public final class ButtonColorSchemeObserver extends Observable.OnPropertyChangedCallback {

    public final StatementDetailsModel model;

    public ButtonColorSchemeObserver(final StatementDetailsModel model) {
        this.model = model;
    }

    @Override
    public final void onPropertyChanged(final Observable observable, final int propertyId) {
        model.animateButtonColors();
    }
}
