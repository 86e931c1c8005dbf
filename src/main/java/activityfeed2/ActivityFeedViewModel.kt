/*
 * Drives the activity feed screen: it holds data-bound UiState observables and one-shot
 * SingleLiveEvent signals, and works out the category filter label from TipStorage. It loads
 * categorised transactions from the AccountRepository and launches UpdateUiCoroutine in its own
 * scope. filterFeedByDate then narrows feedData's groups to a day or an inclusive date range,
 * picks an error state when nothing matches, and runs ApplyDateFilterCoroutine on the default
 * dispatcher. A posted CategoryListTypeToken restarts the filter and load cycle, and onCleared
 * cancels the tracked jobs and the root job.
 */
package activityfeed2

import android.app.Application
import android.content.Intent

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import accounts3.AccountRepository

import activityfeed.categoryfilter.TipStorage

import app.android.AndroidFacade
import app.binding2.ContentStateModel
import app.categoryfilter.CategoryFilterViewModel
import app.coroutines3.DispatcherProvider
import app.dates.DailyPeriod
import app.dates.DateRangeCalculator
import app.dates.MonthlyPeriod
import app.dates.WeeklyPeriod
import app.di10.CategoryIcons
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import app.prefs.PreferenceStore
import app.session4.EventBusProvider
import app.session4.SessionStateListener
import app.spending.chart.FeedData

import applynow.data.CategoryDataSource

import org.greenrobot.eventbus.Subscribe

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.features.activity.models.CategoryDTO
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelectModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler

import org.joda.time.LocalDate

class ActivityFeedViewModel(
    val app: Application,
    val sessionProvider: AccountRepository,
    val eventBusProvider: EventBusProvider,
    val crashlyticsProvider: ErrorLogger,
    val coroutineDispatchProvider: DispatcherProvider,
    val categoryFilterProvider: TipStorage,
    private val cachedCategoryProvider: CategoryDataSource,
    val sharedPreferencesProvider: PreferenceStore,
    private val eventLoggerProvider: EventLogger,
    val spannableProvider: SpanStyler,
    private val androidFrameworkClassFactory: AndroidFacade
) : AndroidViewModel(app), SessionStateListener.SessionHandle {
    /**
     * Inner so that the initial filter label can read string resources through the outer app;
     * every field is an observable, so bound views follow each set call.
     */
    inner class UiState {
        val transactionItems = ObservableArrayList<Any>()
        /**
         * The screen starts in the loading state with content and error hidden until a load or
         * error path flips these flags.
         */
        val isLoading = ObservableBoolean(true)
        val isContentVisible = ObservableBoolean(false)
        val isErrorVisible = ObservableBoolean(false)
        val isUpdating = ObservableBoolean(false)
        val errorTitle = ObservableField("")
        val errorSubtitle = ObservableField("")
        val errorMessage = ObservableField("")
        val isWarningVisible = ObservableBoolean(false)
        val categoryFilterLabel = ObservableField(app.getString(R.string.ActivityFeed_CategoryFilter_AllCategories))
        val categoryFilterIconFont = ObservableInt()
        val isFilterVisible = ObservableBoolean(true)
        val categoryFilterView = ContentStateModel()
    }

    /**
     * Exposes the event fields typed as LiveData, so observers can read and observe them but
     * cannot post values, because LiveData keeps its setters protected.
     */
    data class Events(val finishActivity: LiveData<Void?>,
                 val onFeedUpdateStart: LiveData<Void?>,
                 val onFeedUpdateComplete: LiveData<Pair<FeedData, LocalDate?>>,
                 val startTransactionDetailActivityForResult: LiveData<Intent?>,
                 val startActivity: LiveData<Intent?>,
                 val showCategoryFilter: LiveData<Void?>,
                 val restoreScrollPosition: LiveData<Pair<Int, Int>?>)


    /**
     * A new calculator is built on each call, so a changed preference takes effect the next time
     * this is read.
     */
    fun getSelectedFrequencyFilter(): DateRangeCalculator {
        val selectedFrequency = sharedPreferencesProvider.getIntForKey(PersonalSharedPreferenceKey.ACTIVITY_FEED_SELECTED_FREQUENCY)
        // stored frequency: 1 = weekly, 2 = monthly, anything else = daily
        return when(selectedFrequency) {
            1 -> WeeklyPeriod()
            2 -> MonthlyPeriod()
            else -> DailyPeriod()
        }
    }

    val selectModel = SGSelectModel()

    /** The server's date at log-in, which FeedFragment reads from the repository before the feed loads. */
    lateinit var serverDate: Date
    val uiState = UiState()

    /**
     * Parent of every coroutine launched in scope; cancelling it in onCleared also stops
     * categoryFilterJob and anything else started there.
     */
    private val rootJob = kotlinx.coroutines.Job()
    /**
     * Runs launched blocks on the main dispatcher, so they can update the observables directly.
     */
    val scope = CoroutineScope(coroutineDispatchProvider.getMainDispatcher() + rootJob)
    // data
    var feedData: FeedData? = null
    var feedUpdateJob: Job? = null
    var categoryFilterJob: Job? = null
    private var lastRefreshDate: Date? = null

    //restore state
    var feedStartIndex = 0
    var feedEndIndex = 0
    /** Set when a reload must return to the saved row rather than overscroll into the previous month. */
    class ScrollState { val shouldBlockPreviousMonthOverscroll = ObservableBoolean(false) }
    val scrollState = ScrollState()
    var filterDate: LocalDate? = null

    // events
    val finishActivityEvent = SingleLiveEvent<Void?>()
    val feedUpdateStartEvent = SingleLiveEvent<Void?>()
    val feedUpdateCompleteEvent = SingleLiveEvent<Pair<FeedData, LocalDate?>>()
    val startTransactionDetailEvent = SingleLiveEvent<Intent?>()
    val startActivityEvent = SingleLiveEvent<Intent?>()
    val showCategoryFilterEvent = SingleLiveEvent<Void?>()
    val restoreScrollEvent = SingleLiveEvent<Pair<Int, Int>?>()


    /**
     * Built once from the same SingleLiveEvent instances, so posting to feedUpdateStartEvent, for
     * example, reaches observers of events.onFeedUpdateStart.
     */
    val events = Events(
        finishActivityEvent,
        feedUpdateStartEvent,
        feedUpdateCompleteEvent,
        startTransactionDetailEvent,
        startActivityEvent,
        showCategoryFilterEvent,
        restoreScrollEvent
    )


    /**
     * Logs which categories are in the filter and which cached categories are out of it; for
     * example, cached keys A, B and C with filter [A] give categoriesOn "A" and categoriesOff "B,
     * C", using joinToString's default ", " separator.
     */
    fun sendSpendTrackerDisplayedEvent() {
        val map = LinkedHashMap<String, String>()
        map["categoriesOn"] = categoryFilterProvider.all.joinToString()

        // The test reads categoryFilterProvider.all again for each cached category.
        val cachedCategorySet: MutableList<CategoryDTO> = cachedCategoryProvider.categories.filterTo(arrayListOf()) { !categoryFilterProvider.all.contains(it.key) }
        map["categoriesOff"] = cachedCategorySet.map { it.key }.joinToString()
        val event = EventDTO("maestroSpendTrackerDisplayed", map)
        eventLoggerProvider.logEvent(event)
    }

    /**
     * Cancels any earlier filter job first, so only the most recent launch keeps updating the UI,
     * then sets the label and icon font and loads transactions.
     */
    fun updateCategoryFilterAndLoadTransactions() {
        categoryFilterJob?.cancel()
        // isEnabled is checked before the list, so when it is true the "all categories" label wins
        // whatever the list holds.
        if (categoryFilterProvider.isEnabled) {
            uiState.categoryFilterLabel.set(app.getString(R.string.ActivityFeed_CategoryFilter_AllCategories))
            uiState.categoryFilterView.count.set(0)
            uiState.categoryFilterIconFont.set(nz.co.belretro.droidbanking.R.font.serranopro_regular)
        } else if (categoryFilterProvider.all.isEmpty()) {
            uiState.categoryFilterLabel.set(app.getString(R.string.ActivityFeed_CategoryFilter_NoCategories))
            uiState.categoryFilterView.count.set(0)
            uiState.categoryFilterIconFont.set(nz.co.belretro.droidbanking.R.font.serranopro_regularitalic)
        } else if (categoryFilterProvider.all.size == 1) {
            // The label is null if the selected key has no cached category, and that null is
            // stored in the label field.
            val category = cachedCategoryProvider.categories.firstOrNull { it.key == categoryFilterProvider.all[0] }
            val categoryLabel = category?.label
            // Only the single-category branch puts a non-zero value in count: the result of
            // CategoryIcons.getCategoryDrawableRes for that key. The other branches reset count to
            // 0.
            uiState.categoryFilterView.count.set(CategoryIcons.getCategoryDrawableRes(
                app,
                categoryFilterProvider.all[0]
            ))
            uiState.categoryFilterLabel.set(categoryLabel)
            uiState.categoryFilterIconFont.set(nz.co.belretro.droidbanking.R.font.serranopro_bold)
        } else {
            // The plural label is formatted with the list size, so three selected categories pass
            // 3 into the string.
            uiState.categoryFilterLabel.set(
                app.getString(
                R.string.ActivityFeed_CategoryFilter_MultipleCategories,
                categoryFilterProvider.all.size
            ))
            uiState.categoryFilterView.count.set(0)
            uiState.categoryFilterIconFont.set(nz.co.belretro.droidbanking.R.font.serranopro_regular)
        }

        val txns = sessionProvider.getCategorisedTransactions()

        // A non-empty list starts UpdateUiCoroutine and keeps its Job so the next call or
        // onCleared can cancel it. An empty list shows the no-transactions error and, because a
        // cause is given, logs it.
        if(txns.isNotEmpty()) {
            categoryFilterJob = scope.launch(block = UpdateUiCoroutine(this, txns))
        }
        else {
            showErrorState(
                app.getString(R.string.ActivityFeed_ErrorState_NoTransactions_Header),
                app.getString(R.string.ActivityFeed_ErrorState_NoTransactions_SubHeader),
                cause = "NoPfmTxns"
            )
        }
    }

    /**
     * Hides loading and the warning, blanks errorMessage and clears the list items. The filter
     * stays hidden unless the caller asks for it, and isContentVisible is left unchanged.
     */
    fun showErrorState(title: String, subtitle: String, isFilterVisible: Boolean = false, cause: String?=null, eventId: String = "maestroWarning", warningMsg: String = "warningMsg") {
        uiState.isFilterVisible.set(isFilterVisible)
        uiState.isLoading.set(false)
        uiState.isErrorVisible.set(true)
        uiState.errorTitle.set(title)
        uiState.errorSubtitle.set(subtitle)
        uiState.errorMessage.set("")
        uiState.isWarningVisible.set(false)
        uiState.transactionItems.clear()

        // Logs only when a cause is given. With the defaults, title "X", subtitle "Y" and cause
        // "NoPfmTxns" log event "maestroWarning" with {"warningMsg": "X. Y", "cause":
        // "NoPfmTxns"}.
        if(cause != null) {
            val eventData = LinkedHashMap<String, String>()
            eventData[warningMsg] = "$title. $subtitle"
            eventData["cause"] = cause
            eventLoggerProvider.logEvent(EventDTO(eventId, eventData))
        }
    }

    @Throws(IllegalStateException::class)
    suspend fun filterFeedByDate(date: LocalDate, endDate: LocalDate?) {
        // Throws IllegalStateException through the elvis below when feedData is null.
        feedData?.let {
            val allGroups = it.groupData?.toList() ?: emptyList()
            // A null endDate keeps only groups on that exact date. Otherwise the range is
            // inclusive, because && binds tighter than ||: from 1 Mar to 7 Mar keeps groups dated
            // 1 through 7 Mar and drops 8 Mar.
            val groups = if (endDate == null) {
                allGroups.filter { gd -> date.isEqual(gd.date) }.toList()
            } else {
                allGroups.filter { gd -> date.isEqual(gd.date) || endDate.isEqual(gd.date) || date.isBefore(gd.date) && endDate.isAfter(gd.date) }.toList()
            }

            if(groups.isEmpty()) {
                feedData?.let { data ->
                    val numberOfTransactions = data.numberOfFilteredTransactions
                    // With no matches and no filtered transactions, an empty filter list gives
                    // "AllCategoriesOff" and a disabled filter gives "TxnCategoriesOff". An
                    // enabled filter shows no error. Neither branch returns, so the steps below
                    // still run.
                    if(numberOfTransactions == 0) {
                        if(categoryFilterProvider.all.isEmpty()){
                            showErrorState(
                                app.getString(R.string.ActivityFeed_ErrorState_NoCategoriesSelected_Header),
                                app.getString(R.string.ActivityFeed_ErrorState_NoCategoriesSelected_SubHeader),
                                isFilterVisible = true,
                                cause = "AllCategoriesOff"
                            )

                        } else if(!categoryFilterProvider.isEnabled) {
                            showErrorState(
                                app.getString(R.string.ActivityFeed_ErrorState_NoCategoriesWithTransactionsSelected_Header),
                                app.getString(R.string.ActivityFeed_ErrorState_NoCategoriesWithTransactionsSelected_SubHeader),
                                isFilterVisible = true,
                                cause = "TxnCategoriesOff")
                        }
                    }
                }
            }

            // Suspends until ApplyDateFilterCoroutine finishes on the default dispatcher; only
            // then are the loading and updating flags cleared and content shown.
            withContext(coroutineDispatchProvider.getDefaultDispatcher(), ApplyDateFilterCoroutine(this@ActivityFeedViewModel, groups))
            uiState.isLoading.set(false)
            uiState.isUpdating.set(false)
            uiState.isContentVisible.set(true)

        } ?: throw IllegalStateException("Date filter cannot be applied when there is no feed data")
    }

    /**
     * Cancels both tracked jobs and then the root job, so no coroutine from this scope outlives
     * the ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        categoryFilterJob?.cancel()
        feedUpdateJob?.cancel()
        rootJob.cancel()
    }

    /**
     * EventBus calls this when a CategoryListTypeToken is posted, and the token's contents are
     * never read. It flags an update before reloading, then logs the new on and off split.
     */
    @Subscribe
    fun onEvent(feedCategoryFilterUpdated: CategoryFilterViewModel.CategoryListTypeToken) {
        uiState.isUpdating.set(true)
        updateCategoryFilterAndLoadTransactions()
        sendSpendTrackerDisplayedEvent()
    }
}
