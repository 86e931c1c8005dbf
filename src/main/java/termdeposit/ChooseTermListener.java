package termdeposit;

import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder.OnCellClickListener;

/**
 * The click position is ignored, so every cell behaves the same.
 */
public final class ChooseTermListener implements OnCellClickListener {
    @Override
    public void onCellClick(int position) {
        // A term cell click needs no handling here.
    }
}
