package app.welcomeback;

import nz.co.belretro.droidbanking.login.fastlogin.ui.WelcomeBackActivity;
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder;

/**
 * Cell click listener; the clicked position is never used.
 */
public final class WelcomeBackCellClickListener implements CellViewHolder.OnCellClickListener {

    @Override
    public final void onCellClick(int position) {
        // Only reads the static field; the value is not used.
        int initMarker = WelcomeBackActivity.initMarker;
    }
}
