/*
 * Holds the observable state of one cell in the LandaZa bottom-sheet list. primaryText and
 * secondaryText start as empty strings and selected starts false, and data binding is notified
 * whenever any of them changes.
 */
package nz.co.belretro.droidbanking.payments.common.landaza.logic;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

@StabilityInferred(parameters = 0)
public final class LandaZaBottomSheetListCellViewModel extends SGCellModel {
    public final ObservableField<String> primaryText = new ObservableField<>("");
    public final ObservableField<String> secondaryText = new ObservableField<>("");
    public final ObservableBoolean selected = new ObservableBoolean(false);
    
    public LandaZaBottomSheetListCellViewModel() {
        // position, inherited from SGCellModel, starts at -1, which is below every zero-based list
        // index.
        this.position = -1;
    }
}
