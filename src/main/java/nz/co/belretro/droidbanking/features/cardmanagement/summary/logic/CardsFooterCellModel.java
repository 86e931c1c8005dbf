/*
 * List cell model for the cards summary footer that holds its text in an observable field and sets
 * the footer layout in its constructor.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.summary.logic;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

@StabilityInferred(parameters = 0)
public final class CardsFooterCellModel extends SGCellModel {
    /**
     * Starts as an empty string rather than null, so observers can read it before any text is set.
     */
    public final ObservableField<String> text = new ObservableField<>("");

    public CardsFooterCellModel() {
        layoutId = R.layout.cards_footer_cell;
    }
}
