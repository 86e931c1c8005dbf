/*
 * Reacts to the documents banner. Dismissing hides the banner through documentsProvider and
 * refreshes the view. The action calls showDismissed, refreshes, and then starts the activity for
 * the provider's intent.
 */
package accountsummary;

import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGCellDismissibleNotificationModel;

public final class DismissibleNotificationListener extends SGCellDismissibleNotificationModel.DismissCallback {
    public final AccountSummaryPresenter logic;

    public DismissibleNotificationListener(AccountSummaryPresenter logic) {
        this.logic = logic;
    }

    @Override
    public final void onDismiss() {
        logic.documentsProvider.hideBanner();
        logic.view.refresh();
    }

    @Override
    public final void onAction() {
        logic.documentsProvider.showDismissed();
        logic.view.refresh();
        logic.view.startActivity(logic.documentsProvider.getIntent());
    }
}
