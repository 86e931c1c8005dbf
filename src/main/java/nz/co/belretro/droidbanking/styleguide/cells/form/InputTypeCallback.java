/*
 * Copies the form model's input type into a separated-text cell on each property change; whatever
 * get() returns is passed on with no check on the value itself.
 */
package nz.co.belretro.droidbanking.styleguide.cells.form;

import androidx.databinding.Observable;

public final class InputTypeCallback extends Observable.OnPropertyChangedCallback {

    public final SGCellFormSeparatedText cell;

    public InputTypeCallback(SGCellFormSeparatedText cell) {
        this.cell = cell;
    }

    @Override public void onPropertyChanged(Observable sender, int propertyId) {
        if (cell.formModel != null && cell.formModel.inputType != null) {
            cell.setInputType(cell.formModel.inputType.get());
        }
    }
}
