package groupsummary

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.injection.PersonalDaggerHelper
import nz.co.belretro.droidbanking.domain.totalmoney.TotalMoneyGroup
import nz.co.belretro.droidbanking.util.SingleLiveEvent

/**
 * The total money groups' summary: the customer's groups as the account list last loaded them
 * (AccountRepository.getTotalMoneyGroups, filled by PersonalTotalMoneyProvider), read again each
 * time the screen starts.
 */
class TotalMoneyGroupSummaryViewModel(app: Application) : AndroidViewModel(app), DefaultLifecycleObserver {

    private val accountRepository = PersonalDaggerHelper.getPersonalDaggerInterface().accountRepository()

    val uiEvents = UiEvents()
    var groups: List<TotalMoneyGroup> by mutableStateOf(emptyList())
        private set

    override fun onStart(owner: LifecycleOwner) {
        groups = accountRepository.totalMoneyGroups.orEmpty()
    }

    /** The summary's Done: the screen closes. */
    fun onDone() {
        uiEvents.summaryEvent.value = GroupSummaryEvent.Close
    }

    class UiEvents {
        val summaryEvent = SingleLiveEvent<GroupSummaryEvent>()
    }

    enum class GroupSummaryEvent { Close }
}
