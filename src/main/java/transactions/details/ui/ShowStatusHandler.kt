/*
 * Shows a status of the given type and text in the fragment's status message view. The fragment's
 * view binding must be available when the handler is invoked.
 */
package transactions.details.ui

import nz.co.belretro.droidbanking.transactions.details.ui.TransactionDetailsFragment
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView

class ShowStatusHandler(
    private val fragment: TransactionDetailsFragment,
) : (Pair<StatusMessageView.StatusType, String>) -> Unit {
    override fun invoke(status: Pair<StatusMessageView.StatusType, String>) {
        fragment.viewBinding.statusMessageView.showStatus(status.first, status.second)
    }
}
