/*
 * Hosts the group summary screen. It sends the view model's summary events to a
 * GroupSummaryHandler bound to this activity and hooks the view model to the lifecycle. It then
 * draws the Compose content inside an enabled ContentScaffold.
 */
package nz.co.belretro.droidbanking.totalmoney.summary.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import groupsummary.TotalMoneyGroupSummaryViewModel
import groupsummaryevents.GroupSummaryHandler
import nz.co.belretro.droidbanking.ui.BNZBaseActivity
import scaffold.ContentScaffold

@AndroidEntryPoint
class TotalMoneyGroupSummaryActivity : BNZBaseActivity() {

    private val viewModel by viewModels<TotalMoneyGroupSummaryViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val groupSummaryViewModel = viewModel.uiEvents

        groupSummaryViewModel.summaryEvent.observe(this, GroupSummaryHandler(this))
        // Adding the view model as an observer lets it react to this activity's lifecycle
        // callbacks from here on.
        lifecycle.addObserver(viewModel)

        setContent {

            // The first scaffold parameter keeps its default value
            ContentScaffold(enabled = true) {
                ScaffoldContent(this@TotalMoneyGroupSummaryActivity)
            }
        }
    }
}
