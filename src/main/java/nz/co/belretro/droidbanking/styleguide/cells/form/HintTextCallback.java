/*
 * Copies the form model's hint strings into a separated-text cell on each property change,
 * ignoring sender and propertyId and re-reading the model.
 */
package nz.co.belretro.droidbanking.styleguide.cells.form;

import androidx.databinding.Observable;

public final class HintTextCallback extends Observable.OnPropertyChangedCallback {

    public final SGCellFormSeparatedText cell;

    public HintTextCallback(SGCellFormSeparatedText cell) {
        this.cell = cell;
    }

    @Override public void onPropertyChanged(Observable sender, int propertyId) {
        if (cell.formModel != null && cell.formModel.hints != null) {
            String[] hintText = cell.formModel.hints.get();
            // A null array leaves the cell's current hints in place.
            if (hintText != null) {
                cell.setHintText(hintText);
            }
        }
    }
}
