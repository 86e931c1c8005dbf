package termdeposit;

import nz.co.belretro.droidbanking.accountstermdeposits.open.ui.ChooseTermFragment;
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder.OnCellClickListener;

/**
 * The click position is ignored, so every cell behaves the same.
 */
public final class ChooseTermListener implements OnCellClickListener {
    @Override
    public void onCellClick(int position) {
        // Only reads the fragment's static field; the value is not used.
        int defaultTerm = ChooseTermFragment.defaultTerm;
    }
}
