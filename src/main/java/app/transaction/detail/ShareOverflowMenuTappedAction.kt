/*
 * Logs the overflow-menu share event, which also signals the share flow.
 */
package app.transaction.detail

class ShareOverflowMenuTappedAction(private val viewModel: TransactionDetailsContentViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.trackShareEvent(TransactionDetailsContentViewModel.SHARE_OVERFLOW_EVENT)
    }
}
