/*
 * Callbacks of a dismissible banner on the cards overview, handing the user's choice to the
 * presenter's banner provider. Dismissing hides the banner. The action marks it dismissed and
 * opens the provider's intent. Either way the presenter then removes the dismissed banner.
 */
package app.cards;

import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsOverviewPresenter;
import nz.co.belretro.droidbanking.features.managedocuments.logic.providers.BannerContract;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGCellDismissibleNotificationModel;

public final class ManageDocumentsAction extends SGCellDismissibleNotificationModel.DismissCallback {
    public final CardsOverviewPresenter summaryLogic;

    public ManageDocumentsAction(CardsOverviewPresenter summaryLogic) {
        this.summaryLogic = summaryLogic;
    }

    @Override
    public void onDismiss() {
        summaryLogic.getBannerProvider().hideBanner();
        summaryLogic.removeDismissedBanner();
    }

    @Override
    public void onAction() {
        BannerContract bannerProvider = summaryLogic.getBannerProvider();
        bannerProvider.showDismissed();

        CardsOverviewPresenter.CardsOverviewView view = summaryLogic.view;
        // The intent is launched only while a view is attached, but the banner is still marked and
        // removed without one.
        if (view != null) {
            view.launchIntent(bannerProvider.getIntent());
        }
        summaryLogic.removeDismissedBanner();
    }
}
