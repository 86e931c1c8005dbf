/*
 * Turns the result of a lending lookup into a show-or-hide decision for the manage-documents
 * banner, reporting it through the presenter's delegate. Only an empty lending list together with
 * shouldShowBanner() builds a banner and calls onShow; any other result, including failure, calls
 * onDismiss. All the state it reads lives on the presenter.
 */
package nz.co.belretro.droidbanking.features.managedocuments.logic.providers

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGCellDismissibleNotificationModel

class CallbackHandler(val presenter: ManageDocumentsBannerProvider) : ILendingProvider.Callback {

    override fun onSuccess(lendingTypes: List<ILendingProvider.LendingType>) {
        val noLendings = lendingTypes.isEmpty()
        if (noLendings && presenter.shouldShowBanner()) {
            // A null bannerLocation skips recording it in the session, but the banner is still
            // built and shown.
            presenter.bannerLocation?.let { bannerLocation ->
                presenter.sessionProvider.setBannerLocation(bannerLocation)
            }
            // Give the banner to the Delegate
            presenter.delegate?.let { delegate ->
                SGCellDismissibleNotificationModel().apply {
                    iconRes.set(R.drawable.ic_manage_documents_leaf)
                    dismissible.set(true)
                    showNotification(
                            presenter.context.getString(R.string.ManageDocumentsTurnOffPaperBanner_Title),
                            presenter.context.getString(R.string.ManageDocumentsTurnOffPaperBanner_Message)
                    )
                }.let { bannerModel ->
                    delegate.onShow(bannerModel)
                }
            }

        } else {
            // Hide the banner
            presenter.delegate?.onDismiss()
        }
    }

    override fun onFailure() {
        presenter.delegate?.onDismiss()
    }
}
