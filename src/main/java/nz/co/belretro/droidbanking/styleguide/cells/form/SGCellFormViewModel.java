/*
 * Plain observable holder for the simple form cell's label, hint, error text, value and
 * visibility, bound by SGCellFormView; nothing here validates or derives state.
 */
package nz.co.belretro.droidbanking.styleguide.cells.form;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public class SGCellFormViewModel extends SGCellModel {
    public final ObservableField<String> label = new ObservableField<>();
    public final ObservableField<String> hint = new ObservableField<>();
    public final ObservableField<String> errorText = new ObservableField<>();
    public final ObservableField<String> value = new ObservableField<>();
    public final ObservableBoolean visible = new ObservableBoolean(true);
}
