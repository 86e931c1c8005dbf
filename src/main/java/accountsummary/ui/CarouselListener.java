/*
 * Callback for a tapped carousel cell, given the carousel's type, the cell's model and its
 * position.
 */
package accountsummary.ui;

import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.CarouselType;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public interface CarouselListener {
    void onCellClick(CarouselType type, SGCellModel model, int position);
}
