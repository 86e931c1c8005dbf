/*
 * Loads targets through the view model's target source and, on failure, passes the error wrapper's
 * fields to showError and stops without touching the view state. On success it clears the loading
 * and empty flags, marks core data as loaded, and rebuilds the tiles list with three tile models
 * in a fixed order. If a pending source is set, it logs a load event with account types and
 * elapsed load time, then clears pendingSource so that a later call logs nothing until a new
 * source is set.
 */
package activity.home.di

import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.home.logic.ActivityHomeViewModel
import nz.co.belretro.droidbanking.activity.home.logic.ActivityTileCellModel
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO

class FetchCoreActivityData(
        private val viewModel: ActivityHomeViewModel,
        private val forceRefresh: Boolean
) {
    /**
     * Being an operator, an instance is called like a function; forceRefresh is passed straight
     * through to loadTargets.
     */
    suspend operator fun invoke() {
        // 1. Fetch the targets and emit the error in case you get one
        val targetResult = viewModel.targetSource.loadTargets(forceRefresh)
        if (!targetResult.success) {
            // When errorStateWrapper is null, no error is shown, but the early return still leaves
            // isLoading and the tiles unchanged.
            targetResult.errorStateWrapper?.run {
                viewModel.showError(
                        errorHeaderText, errorSubHeaderText, errorActionText, errorEventId,
                        errorEventMsgParam, errorEventCause
                )
            }
            return
        }
        // at this point the job is a success
        with(viewModel.viewState) {
            isLoading.set(false)
            isEmpty.set(false)
            viewModel.isCoreLoaded = true

            tiles.let {
                // Clearing first keeps repeated loads from piling up duplicate tiles.
                it.clear()
                val spendTrackerTile = ActivityTileCellModel(ActivityHomeViewModel.TileType.SPEND_TRACKER).apply {
                    title.set(viewModel.context.getString(R.string.ActivityHome_SpendTracker_Title))
                    subtitle.set(viewModel.context.getString(R.string.ActivityHome_SpendTracker_Description))
                    // badgeCount is given a drawable resource id here, not a number.
                    badgeCount.set(R.drawable.ic_spend_tracker_dn)
                    // The spend tracker and category comparison tiles start hidden; only the cash
                    // flow tile is left at its default visibility.
                    visible.set(false)
                }

                val gartaLinTile = ActivityTileCellModel(ActivityHomeViewModel.TileType.CATEGORY_COMPARISON).apply {
                    title.set(viewModel.context.getString(R.string.ActivityHome_GartaLin_Title))
                    subtitle.set(viewModel.context.getString(R.string.ActivityHome_GartaLin_Description))
                    badgeCount.set(R.drawable.ic_category_compare_dn)
                    visible.set(false)
                }

                val placeholderTile = ActivityTileCellModel(ActivityHomeViewModel.TileType.CASH_FLOW).apply {
                    title.set(viewModel.context.getString(R.string.ActivityHome_Cashflow_Title))
                    subtitle.set(viewModel.context.getString(R.string.ActivityHome_Cashflow_Description))
                    alpha.set(1.0f)
                    badgeCount.set(R.drawable.ic_cashflow_dn)
                }
                // The add order, not the declaration order, sets list order: cash flow first, then
                // spend tracker, then category comparison.
                it.add(placeholderTile)
                it.add(spendTrackerTile)
                it.add(gartaLinTile)
            }

            if (viewModel.pendingSource != null) {
                val properties = mutableMapOf<String, String>()
                properties["source"] = viewModel.pendingSource!!
                // The false argument feeds accTypesOn and the true argument feeds accTypesOff.
                properties["accTypesOn"] = viewModel.getAccountTypes(false).toString()
                properties["accTypesOff"] = viewModel.getAccountTypes(true).toString()
                // Elapsed time is the clock's current timestamp minus loadStartTime; a clock at
                // 1500 and a start of 1200 logs "300".
                properties["screenLoadTime"] = (viewModel.clock.timestamp - viewModel.loadStartTime).toString()
                viewModel.eventLogger.logEvent(EventDTO("maestroActivitySpaceLoaded", properties))
            }
            viewModel.pendingSource = null
        }
    }
}
