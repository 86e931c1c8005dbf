package cashflow

import dateperiod.WeekPeriod
import nz.co.belretro.droidbanking.features.activity.models.TargetFrequency

/**
 * categoryState.cells needs at least one item, or inserting the line break at index 1 throws
 * IndexOutOfBoundsException.
 */
suspend fun targetsSetupCoroutine(viewModel : CashFlowTargetsViewModel) {

val targets = viewModel.sessionProvider.getTargets()

// If there are no targets then fetch the budgets
if (targets?.targets == null) { viewModel.fetchBudgets(); return }

// Add the loading cell on the display list
viewModel.cellList.items.add(0, viewModel.loadingModel)

// Add a line break cell on the display list
viewModel.categoryState.cells.add(1, viewModel.lineBreakModel)

// Generate the target history
viewModel.targetHistory = viewModel.cashFlowProvider
        .getTargetHistory(
                viewModel.sessionProvider.getCategorisedTransactions(),
                viewModel.sessionProvider.getTargets()?.targets ?: emptyList(),
        if (viewModel.frequency is WeekPeriod) TargetFrequency.WEEKLY else TargetFrequency.MONTHLY,
                viewModel.app)

// Runs only after targetHistory is assigned above.
viewModel.updateTargetProgress()
viewModel.buildTargetHistory()

// Targets are read from the session again; missing tips fall back to an empty list.
viewModel.openTargetFinished(viewModel.sessionProvider.getTargets()?.tips ?: emptyList()) }
