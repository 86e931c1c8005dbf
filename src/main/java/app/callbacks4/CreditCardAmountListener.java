package app.callbacks4;

import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentAmountBottomSheetFragment;
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder;

/**
 * The clicked position is ignored, so every cell click behaves the same.
 */
public final class CreditCardAmountListener implements CellViewHolder.OnCellClickListener {
    @Override
    public final void onCellClick(int position) {
        // Only reads the fragment's static field; no other effect.
        int i = CreditCardPaymentAmountBottomSheetFragment.STABLE;
    }
}
