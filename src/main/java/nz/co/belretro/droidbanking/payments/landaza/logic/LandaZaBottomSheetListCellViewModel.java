package nz.co.belretro.droidbanking.payments.landaza.logic;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

/**
 * Row model for one frequency option. It starts with empty texts and unselected until filled in; its view type
 * -1 makes the list build the row with the sheet's own cell (LandaZaCellFactory).
 */
public final class LandaZaBottomSheetListCellViewModel extends SGCellModel {
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> subtitle = new ObservableField<>("");
    public final ObservableBoolean selected = new ObservableBoolean(false);

    public LandaZaBottomSheetListCellViewModel() {
        viewType = -1;
    }
}
