package nz.co.belretro.droidbanking.payments.landaza.logic;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

/**
 * Row model for one frequency option. It starts with empty texts, unselected and with id -1 until
 * filled in.
 */
public final class LandaZaBottomSheetListCellViewModel extends SGCellModel {
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> subtitle = new ObservableField<>("");
    public final ObservableBoolean selected = new ObservableBoolean(false);

    public LandaZaBottomSheetListCellViewModel() {
        itemId = -1;
    }
}
