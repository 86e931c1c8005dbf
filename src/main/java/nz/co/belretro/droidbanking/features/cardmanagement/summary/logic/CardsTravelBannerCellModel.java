/*
 * Stateless list cell model for the cards travel banner that only reports the banner layout
 * through getLayoutId.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.summary.logic;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

@StabilityInferred(parameters = 0)
public final class CardsTravelBannerCellModel extends SGCellModel {
    @Override
    public final int getLayoutId() {
        return R.layout.cards_travel_banner_cell;
    }
}
