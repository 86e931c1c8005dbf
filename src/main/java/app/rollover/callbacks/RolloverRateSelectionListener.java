/*
 * Handles a cell click in the rollover rate list by reading the fragment's default index into a
 * local variable; the clicked position is not read.
 */
package app.rollover.callbacks;

import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRateListFragment;
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder;

public final class RolloverRateSelectionListener implements CellViewHolder.OnCellClickListener {
    @Override
    public final void onCellClick(final int pos) {
        int default_index = RolloverChooseRateListFragment.DEFAULT_INDEX;
    }
}
