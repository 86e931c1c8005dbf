/*
 * Refreshes the upcoming payments list on resume by fetching the scheduled payments list and the
 * payment instructions concurrently into the session, then rebuilding the view model's list.
 */
package app.payment.providers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.tryToPopulatePaymentsListFromResume(
    viewModel: UpcomingPaymentListViewModel
) {
    viewModel.loading.set(false)
    viewModel.noPayments.set(true)
    viewModel.refreshing.set(true)

    val scheduledPaymentsCall = async(viewModel.dispatcher.defaultDispatcher) {
        viewModel.sessionProvider.paymentsList = viewModel.paymentListServiceProvider.fetchPayments()
    }
    val paymentsCall = async(viewModel.dispatcher.defaultDispatcher) {
        viewModel.sessionProvider.payments = viewModel.paymentInstructionsRequestProvider.getPaymentInstructions()
    }
    // Both fetches must finish before loadPayments reads the session lists.
    listOf(scheduledPaymentsCall, paymentsCall).awaitAll()

    viewModel.loadPayments()
}
