/*
 * Copies the form model's text into a separated-text cell on each property change, ignoring sender
 * and propertyId.
 */
package nz.co.belretro.droidbanking.styleguide.cells.form;

import androidx.databinding.Observable;

public final class TextCallback extends Observable.OnPropertyChangedCallback {

    public final SGCellFormSeparatedText cell;

    public TextCallback(SGCellFormSeparatedText cell) {
        this.cell = cell;
    }

    @Override public void onPropertyChanged(Observable sender, int propertyId) {
        if (cell.formModel != null && cell.formModel.text != null) {
            CharSequence text = cell.formModel.text.get();
            // Null text is skipped, so the cell keeps its contents; an empty sequence is still
            // passed on.
            if (text != null) {
                cell.setText(text);
            }
        }
    }
}
