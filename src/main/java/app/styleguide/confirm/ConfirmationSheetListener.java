/*
 * Adapts a style-guide ActionListener to the bottom sheet's callback type. Each of the five sheet
 * events (cancelled, positive, negative, neutral, dismissed) is passed straight to the same method
 * on the wrapped listener.
 */
package app.styleguide.confirm;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet;

public final class ConfirmationSheetListener extends SGConfirmationBottomSheet.SheetArguments {

    private final SGMaterialAlertDialogFragment.ActionListener listener;

    /**
     * The listener is not null-checked, so a null listener makes the first callback throw
     * NullPointerException.
     */
    public ConfirmationSheetListener(SGMaterialAlertDialogFragment.ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancelled() {
        listener.onCancelled();
    }

    @Override
    public void onPositive() {
        listener.onPositive();
    }

    @Override
    public void onNegative() {
        listener.onNegative();
    }

    @Override
    public void onNeutral() {
        listener.onNeutral();
    }

    @Override
    public void onDismissed() {
        listener.onDismissed();
    }
}
