/*
 * Runs the model's validator on each change of the value it is attached to by setValidator, unless
 * validateOnChange is off.
 */
package nz.co.belretro.droidbanking.styleguide.cells.form;

import androidx.databinding.Observable;

public final class ValueChangedCallback extends Observable.OnPropertyChangedCallback {

    public final SGBaseCellFormModel model;

    public ValueChangedCallback(SGCellFormModel model) {
        this.model = model;
    }

    @Override public void onPropertyChanged(Observable observable, int id) {
        if (model.validateOnChange.get()) {
            model.validate();
        }
    }
}
