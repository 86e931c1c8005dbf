/*
 * Action listener for a dismissible notification. The primary action clears the view model's
 * notification visibility value, collapses the category state and stores false under the
 * tip-display preference key. Dismiss does nothing.
 */
package cashflow;

import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel;

public final class NotificationDismissListener implements SGNotificationActionModel.ActionListener {

    public final CashFlowTargetsViewModel viewModel;


    public NotificationDismissListener(CashFlowTargetsViewModel cfvm) {
        this.viewModel = cfvm;
    }

    @Override
    public final void onPrimary() {
        // The first two steps change only in-memory view-model state. Only the third step persists
        // anything, writing false under MAESTRO_CASHFLOW_TIP_SHOULD_DISPLAY.
        CashFlowTargetsViewModel cfvm = viewModel;
        cfvm.prepareNotificationVisibility.setValue(null);
        cfvm.categoryState.expanded.set(false);
        cfvm.sharedPreferencesProvider.setBoolean(PersonalSharedPreferenceKey.MAESTRO_CASHFLOW_TIP_SHOULD_DISPLAY, false);
    }

    /**
     * Dismiss leaves both the view model and the stored preference unchanged.
     */
    @Override
    public final void onDismiss() {
    }
}
