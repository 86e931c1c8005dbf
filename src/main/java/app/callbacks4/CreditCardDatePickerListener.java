/*
 * Cell click listener tied to the credit card payment date picker bottom sheet; onCellClick is
 * given the clicked cell's position but reads nothing from it.
 */
package app.callbacks4;

import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentDatePickerBottomSheetFragment;
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder;

public final class CreditCardDatePickerListener implements CellViewHolder.OnCellClickListener {
    @Override
    public final void onCellClick(int position) {
        // Only reads the fragment's static field; no other effect.
        int i = CreditCardPaymentDatePickerBottomSheetFragment.DEFAULT_STATE;
    }
}
