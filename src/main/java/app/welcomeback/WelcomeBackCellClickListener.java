package app.welcomeback;

import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder;

/**
 * Cell click listener; the clicked position is never used.
 */
public final class WelcomeBackCellClickListener implements CellViewHolder.OnCellClickListener {

    @Override
    public final void onCellClick(int position) {
        // Instant-balance cells have no action on click.
    }
}
