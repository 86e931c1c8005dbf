/*
 * Callable that opens the cards overview: it builds an explicit intent for
 * CardsOverviewWrapperActivity through the view model's facade and posts it on
 * startActivityIntentData, for the activity's observer to start.
 */
package nz.co.belretro.droidbanking.transactions.details.ui

import nz.co.belretro.droidbanking.features.cardmanagement.summary.ui.CardsOverviewWrapperActivity

class CardsOverviewLauncher(
    private val activity: TransactionDisputeActivity,
) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        val intent = viewModel.androidFrameworkClassFactory.newIntentForClass(
            viewModel.app,
            CardsOverviewWrapperActivity::class.java,
        )
        viewModel.startActivityIntentData.value = intent
    }
}
