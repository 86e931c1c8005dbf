package nz.co.belretro.droidbanking.styleguide.cells.form;

import androidx.databinding.Observable;

public final class ErrorTextCallback extends Observable.OnPropertyChangedCallback {

    public final SGCellFormSeparatedText cell;

    public ErrorTextCallback(SGCellFormSeparatedText cell) {
        this.cell = cell;
    }

    @Override public void onPropertyChanged(Observable sender, int propertyId) {
        if (cell.formModel != null && cell.formModel.errorText != null) {
            String errorText = cell.formModel.errorText.get();
            // A null error clears the error the cell shows, as setErrorText does for null or blank.
            cell.setErrorText(errorText);
        }
    }
}
