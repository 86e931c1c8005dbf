package nz.co.belretro.droidbanking.activity.home.logic

import accounts3.AccountRepository
import activity.cashflow.PersonalFinanceApi
import activity.cashflow.TargetSource
import activity.home.di.FetchCoreActivityData
import android.app.Application
import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.clock2.ClockProvider
import app.logging5.EventLogger
import app.session4.EventBusProvider
import app.session4.SessionStateListener
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import org.greenrobot.eventbus.Subscribe
import releasecontrol.ReleaseControlProvider

/**
 * The activity tab: loads categories, feed accounts and transactions through targetSource, then
 * shows one tile per insight screen (cash flow, spend tracker, category comparison). A failed
 * load shows its error state in the status panel, whose action retries. Registered on the event
 * bus (updateNotifier) while the tab is resumed, it reloads when the feed settings or accounts
 * change.
 */
class ActivityHomeViewModel(
    app: Application,
    val updateNotifier: EventBusProvider,
    val accountRepository: AccountRepository,
    val eventLogger: EventLogger,
    val clock: ClockProvider,
    val releaseControlProvider: ReleaseControlProvider,
    val targetSource: TargetSource,
    val personalFinanceApi: PersonalFinanceApi
) : AndroidViewModel(app), SessionStateListener.SessionHandle {

    enum class TileType { SPEND_TRACKER, CATEGORY_COMPARISON, CASH_FLOW }

    /** Posted by the settings sheet when the accounts shown in the feed change. */
    class AccountsChangedEvent

    /** Posted by the settings sheet when its settings change. */
    class SettingsChangedEvent

    /**
     * The status panel (error texts, container and loading indicator) and the tiles. isLoading,
     * isEmpty and tiles are the loader's names for the loading indicator, the error container and
     * the tile list the layout binds.
     */
    class ViewState {
        @JvmField val containerVisible = ObservableBoolean(false)
        @JvmField val loadingIndicatorVisible = ObservableBoolean(true)
        @JvmField val primaryHighlighted = ObservableBoolean(false)
        @JvmField val primaryText = ObservableField<String>()
        @JvmField val secondaryText = ObservableField<String>()
        @JvmField val tertiaryText = ObservableField<String>()
        @JvmField val summaries = ObservableArrayList<Any>()
        val isLoading: ObservableBoolean get() = loadingIndicatorVisible
        val isEmpty: ObservableBoolean get() = containerVisible
        val tiles: ObservableArrayList<Any> get() = summaries
    }

    /** The tiles as the click handler reads them. */
    inner class TileList {
        val cells: ObservableArrayList<Any> get() = viewState.summaries
    }

    data class Events(
        val orientationEvent: LiveData<Int>,
        val webViewEvent: LiveData<Void>,
        val gartaLinEvent: LiveData<Void>,
        val spendTrackerEvent: LiveData<Void>,
        val cashFlowEvent: LiveData<Void>
    )

    val context: Context get() = getApplication()
    @JvmField val viewState = ViewState()
    val tiles = TileList()
    @JvmField val retryEvent = SingleLiveEvent<Void>()
    val spendTrackerClicked = SingleLiveEvent<Void>()
    val gartaLinClicked = SingleLiveEvent<Void>()
    val cashFlowClicked = SingleLiveEvent<Void>()
    private val orientationEvent = SingleLiveEvent<Int>()
    private val webViewEvent = SingleLiveEvent<Void>()
    val events = Events(orientationEvent, webViewEvent, gartaLinClicked, spendTrackerClicked, cashFlowClicked)

    var isCoreLoaded = false
    /** Where the tab was opened from; logged with the load time once the tiles are built. */
    var pendingSource: String? = null
    var loadStartTime = 0L

    private val retryObserver = Observer<Void?> { load(true) }

    init {
        retryEvent.observeForever(retryObserver)
        load(false)
    }

    /** Shows the loading indicator and runs FetchCoreActivityData. */
    fun load(forceRefresh: Boolean) {
        loadStartTime = clock.timestamp
        viewState.containerVisible.set(false)
        viewState.loadingIndicatorVisible.set(true)
        viewModelScope.launch { FetchCoreActivityData(this@ActivityHomeViewModel, forceRefresh)() }
    }

    /** Puts the error texts in the status panel, hides the loading indicator and logs the event. */
    fun showError(header: String, subHeader: String, actionText: String, eventId: String, eventMsgParam: String, cause: String?) {
        viewState.primaryText.set(header)
        viewState.secondaryText.set(subHeader)
        viewState.tertiaryText.set(actionText)
        viewState.loadingIndicatorVisible.set(false)
        viewState.containerVisible.set(true)
        eventLogger.logEvent(EventDTO(eventId, mapOf(eventMsgParam to (cause ?: header))))
    }

    /** The distinct types of the feed accounts that are hidden (true) or shown (false). */
    fun getAccountTypes(hidden: Boolean): List<String> =
        accountRepository.feedAccounts.filter { it.hidden == hidden }.map { it.type }.distinct()

    @Subscribe
    fun onAccountsChanged(event: AccountsChangedEvent) {
        load(true)
    }

    @Subscribe
    fun onSettingsChanged(event: SettingsChangedEvent) {
        load(true)
    }

    override fun onCleared() {
        retryEvent.removeObserver(retryObserver)
        super.onCleared()
    }
}
