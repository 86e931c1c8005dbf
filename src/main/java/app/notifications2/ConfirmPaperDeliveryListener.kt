package app.notifications2

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

/**
 * The paper-statements dialog shown before setting up a notification: going ahead sets the
 * notification up; cancelling leaves everything as it was.
 */
class ConfirmPaperDeliveryListener(private val viewModel: SetupNoCriteriaNotificationViewModel) :
    SGMaterialAlertDialogFragment.ActionListener() {
    override fun onPositive() {
        viewModel.createSubscription()
    }
}
