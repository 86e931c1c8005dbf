/*
 * Connects the documents banner provider to the presenter's view. Each shown notification gets the
 * presenter's onStepUpListener before it is displayed, and dismissal needs no action here.
 */
package accountsummary;

import nz.co.belretro.droidbanking.features.managedocuments.logic.providers.BannerContract;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGCellDismissibleNotificationModel;

public final class ManageDocumentsNotificationListener implements BannerContract.BannerListener {
    public final AccountSummaryPresenter logic;

    public ManageDocumentsNotificationListener(AccountSummaryPresenter logic) {
        this.logic = logic;
    }

    @Override
    public final void onDismiss() {}

    @Override
    public final void onShow(SGCellDismissibleNotificationModel notification) {
        // The listener is assigned before showNotification so it is already in place when the view
        // first displays the notification.
        notification.listener = logic.onStepUpListener;
        logic.view.showNotification(notification);
    }
}
