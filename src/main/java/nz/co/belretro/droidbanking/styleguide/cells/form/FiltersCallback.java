/*
 * Pushes the form model's input filters into a separated-text cell on each property change,
 * re-reading the model instead of using sender or propertyId.
 */
package nz.co.belretro.droidbanking.styleguide.cells.form;

import android.text.InputFilter;

import androidx.databinding.Observable;

public final class FiltersCallback extends Observable.OnPropertyChangedCallback {

    public final SGCellFormSeparatedText cell;

    public FiltersCallback(SGCellFormSeparatedText cell) {
        this.cell = cell;
    }

    @Override public void onPropertyChanged(Observable sender, int propertyId) {
        if (cell.formModel != null && cell.formModel.filters != null) {
            InputFilter[] filters = cell.formModel.filters.get();
            // A null array is skipped, so the cell keeps the filters it already had.
            if (filters != null) {
                cell.setFilters(filters);
            }
        }
    }
}
