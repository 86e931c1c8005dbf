/*
 * Acts as an AssessmentListener for an arrears assessment panel and tracks in an observable flag
 * whether the panel is required. The not-required and completed callbacks both clear the flag,
 * while the started callback only logs. Events carries a SingleLiveEvent, typed as LiveData, for
 * Intents that start activities.
 */
package nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic

import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import accounts4.HomeLoanAccount
import assessment.AssessmentListener
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.LumpSumPaymentResult
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import logging.Logger

class ArrearsAssessmentPanelViewModel(app: Application) : AndroidViewModel(app),
    LifecycleObserver, AssessmentListener {

    val state = AssessmentState()
    val events = Events(SingleLiveEvent<Intent>())

    override fun onAssessmentNotRequired() {
        Logger.d("ArrearsAssessmentPanelViewModel: onAssessmentNotRequired")
        state.required.set(false)
    }

    override fun onAssessmentStarted() {
        Logger.d("ArrearsAssessmentPanelViewModel: onAssessmentStarted")
    }

    override fun onAssessmentCompleted(
        result: LumpSumPaymentResult?,
        homeLoanAccount: HomeLoanAccount,
        account: Account?,
        newEndDateText: String?
    ) {
        Logger.d("ArrearsAssessmentPanelViewModel: onAssessmentCompleted")
        // The result, account and end-date arguments are ignored, and completion only hides the
        // panel.
        state.required.set(false)
    }

    class AssessmentState {
        /**
         * Starts false, and none of the callbacks shown sets it to true.
         */
        val required: ObservableBoolean = ObservableBoolean(false)
    }

    data class Events(val startActivity: LiveData<Intent>)
}
