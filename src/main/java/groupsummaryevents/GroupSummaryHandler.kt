package groupsummaryevents

import android.app.Activity
import androidx.lifecycle.Observer
import groupsummary.TotalMoneyGroupSummaryViewModel.GroupSummaryEvent

/** Carries out the total money summary's events on its activity. */
class GroupSummaryHandler(private val activity: Activity) : Observer<GroupSummaryEvent> {
    override fun onChanged(value: GroupSummaryEvent) {
        when (value) {
            GroupSummaryEvent.Close -> activity.finish()
        }
    }
}
