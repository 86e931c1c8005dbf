package cashflow

import accounts3.AccountRepository
import activity.cashflow.TargetCalculator
import activityfeed.categoryfilter.TipStorage
import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.binding2.ContentStateModel
import app.categorydetail.CurrentAndPreviousMonthCategorySpendData
import app.categoryfilter.CategoryFilterViewModel
import app.coroutines3.DispatcherProvider
import app.feed.chart.DepositCalculatorView
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import app.prefs.PreferenceStore
import app.session4.EventBusProvider
import app.session4.SessionStateListener
import app.spending.chart.CategorySpendData
import app.module.ActivityAddressIntents
import app.scheduler.DelayedRunnable
import app.threading.MainThreadDispatcher
import app.util.settings.ValueSource
import applynow.data.CategoryDataSource
import com.github.mikephil.charting.data.PieEntry
import com.google.gson.Gson
import dateperiod.DateFormatter
import dateperiod.MonthPeriod
import dateperiod.WeekPeriod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.activity.cashflow.logic.CategoryCellModel
import nz.co.belretro.droidbanking.activity.renrorix.logic.HorizontalRecyclerViewCellModel
import nz.co.belretro.droidbanking.activity.renrorix.logic.RenroRixCellModel
import nz.co.belretro.droidbanking.activity.renrorix.logic.RenroRixLoadingCellModel
import nz.co.belretro.droidbanking.activity.renrorix.logic.TargetHistoryCellModel
import nz.co.belretro.droidbanking.activity.renrorix.logic.TargetHistoryContainerCellModel
import nz.co.belretro.droidbanking.activity.renrorix.logic.TargetHistorySimpleStepperCellModel
import nz.co.belretro.droidbanking.activity.renrorix.logic.TargetProgressCellModel
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.modules.addressables.ActivityAddressable
import nz.co.belretro.droidbanking.features.activity.models.TargetFrequency
import nz.co.belretro.droidbanking.features.activity.models.TargetStatus
import nz.co.belretro.droidbanking.features.activity.models.TargetsDTO
import nz.co.belretro.droidbanking.features.activity.models.TipDetailsDTO
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakModel
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelectModel
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler
import org.greenrobot.eventbus.Subscribe
import org.joda.time.LocalDate
import programmes.api.ProgrammesApi
import targethistory.TargetHistoryItem
import java.math.BigDecimal

/** The name CashFlowUpdateUiContinuation and CashFlowFrequencyCallback know the view model by. */
typealias CashFlowViewModel = CashFlowTargetsViewModel

/**
 * The cash flow screen: money in and out of the categorised transactions for the selected week or
 * month (two half pie charts and one cell per category), and below them the surplus target of
 * that frequency (its progress and history) or the offer to set one. Registered on the event bus
 * while the screen is resumed, it reloads when the category filter changes.
 */
class CashFlowTargetsViewModel(
    val app: Application,
    val sessionProvider: AccountRepository,
    val cashFlowProvider: TargetCalculator,
    @JvmField val sharedPreferencesProvider: PreferenceStore,
    val animationProvider: DepositCalculatorView,
    val delayedCallbackProvider: MainThreadDispatcher,
    val coroutineDispatchProvider: DispatcherProvider,
    val screenConfigProvider: ValueSource,
    @JvmField val eventLoggerProvider: EventLogger,
    val programmesApi: ProgrammesApi,
    val crashlyticsProvider: ErrorLogger,
    val cashFlowCategoryFilterProvider: TipStorage,
    val cachedCategoryProvider: CategoryDataSource,
    val eventBusProvider: EventBusProvider,
    val spannableProvider: SpanStyler
) : AndroidViewModel(app), SessionStateListener.SessionHandle {

    /** What the layout binds: the totals, the filter label and the category cells; the tip. */
    class CategoryFilterState {
        val visible = ObservableBoolean(false)
        /** The tip's "Got it" (NotificationDismissListener) sets this; it is the tip's shown state. */
        @JvmField val expanded: ObservableBoolean = visible
        val title = ObservableField<String>()
        val subtitle = ObservableField<String>()
        val filterLabel = ObservableField<String>()
        val textStyle = ObservableInt()
        val moneyInTotal = ObservableField<String>()
        val moneyOutTotal = ObservableField<String>()
        val allCategoriesLabel = ObservableField<String>()
        val listState = ContentStateModel()
        val notificationModel = SGNotificationActionModel()
        val items = ObservableArrayList<SGCellModel>()

        // The names the list builder and the click handlers use for the same fields.
        val cells: ObservableArrayList<SGCellModel> get() = items
        val count: ObservableInt get() = textStyle
        val moneyInText: ObservableField<String> get() = moneyInTotal
        val moneyOutText: ObservableField<String> get() = moneyOutTotal
        val amountText: ObservableField<String> get() = title
        val chartLabel: ObservableField<String> get() = subtitle
        val summaryText: ObservableField<String> get() = filterLabel
    }

    internal data class Events(
        val beginDelayedTransition: LiveData<Void?>,
        val showCategoryFilter: LiveData<Int>,
        val chartSettings: LiveData<HalfPieChartUISettings>,
        val chartData: LiveData<HalfPieChartDataSettings>,
        val openCategoryDetails: LiveData<CurrentAndPreviousMonthCategorySpendData>,
        val chartMargin: LiveData<Int>,
        val renroRixLauncher: LiveData<DateFormatter>,
        val scrollToPosition: LiveData<Int?>,
        val finishActivity: LiveData<Void?>,
        val scrollToTop: LiveData<Void?>,
        val launchForResult: LiveData<Intent>
    )

    @JvmField val prepareNotificationVisibility = SingleLiveEvent<Void?>()
    val showCategoryFilterBottomSheet = SingleLiveEvent<Int>()
    internal val setupInitialBarChartState = SingleLiveEvent<HalfPieChartUISettings>()
    internal val setChartData = SingleLiveEvent<HalfPieChartDataSettings>()
    val showCategoryDetail = SingleLiveEvent<CurrentAndPreviousMonthCategorySpendData>()
    val setChartMargin = SingleLiveEvent<Int>()
    val openSetTarget = SingleLiveEvent<DateFormatter>()
    val scrollScreenToPosition = SingleLiveEvent<Int?>()
    val finishUI = SingleLiveEvent<Void?>()
    val scrollListToTop = SingleLiveEvent<Void?>()
    val openTargetDetails = SingleLiveEvent<Intent>()
    internal val events = Events(
        prepareNotificationVisibility, showCategoryFilterBottomSheet, setupInitialBarChartState, setChartData,
        showCategoryDetail, setChartMargin, openSetTarget, scrollScreenToPosition, finishUI, scrollListToTop,
        openTargetDetails
    )

    private val rootJob = Job()
    val scope = CoroutineScope(coroutineDispatchProvider.getMainDispatcher() + rootJob)
    val uiScope: CoroutineScope get() = scope
    var loadJob: Job? = null
    var pendingAction: DelayedRunnable? = null

    @JvmField val categoryState = CategoryFilterState()
    /** Weekly (0) or monthly (1). */
    val selectModel = SGSelectModel()
    /** The server's date at log-in, set by the screen before anything loads. */
    lateinit var serverDate: LocalDate
    var spendSummary: CashFlowData? = null
    var targetHistory: List<TargetHistoryItem> = emptyList()

    // The target cells: the slider holding the progress and history, its stepper, the loading
    // cell shown while targets load, and the offer to set a target.
    var cellList = HorizontalRecyclerViewCellModel()
    @JvmField val stepperModel = TargetHistorySimpleStepperCellModel()
    val loadingModel = RenroRixLoadingCellModel()
    val lineBreakModel = SGCellSectionLineBreakModel()
    val progressModel = TargetProgressCellModel()
    val setTargetModel = RenroRixCellModel().apply {
        listener = RenroRixCellModel.TargetActionListener { openSetTarget.value = frequency }
    }

    val frequency: DateFormatter
        get() = if (selectModel.selectedIndex.get() == 0) WeekPeriod() else MonthPeriod()

    private val targetFrequency: TargetFrequency
        get() = if (frequency is WeekPeriod) TargetFrequency.WEEKLY else TargetFrequency.MONTHLY

    /** Rebuilds the cash flow of the selected frequency; its targets follow once it is loaded. */
    fun refreshTargets() {
        loadJob?.cancel()
        scope.launch { updateUI() }
    }

    suspend fun onSpendSummaryLoaded() {
        targetsSetupCoroutine(this)
    }

    /** Reads the surplus targets from the programmes service, then sets them up again. */
    suspend fun fetchBudgets() {
        val targets = try {
            val programmes = programmesApi.getProgrammes(TARGETS_PROGRAMME).takeIf { it.isSuccessful }?.body()?.programmes.orEmpty()
            programmes.find { it.code == TARGETS_PROGRAMME }?.let { Gson().fromJson(it.data, TargetsDTO::class.java) }
                ?: TargetsDTO(emptyList(), emptyList())
        } catch (e: Exception) {
            crashlyticsProvider.logError(e)
            null
        }
        if (targets == null) {
            showBudgetsError()
            return
        }
        sessionProvider.setTargets(targets)
        targetsSetupCoroutine(this)
    }

    /** The target list could not be read: the loading cell goes and the cash flow stays alone. */
    fun showBudgetsError() {
        cellList.items.remove(loadingModel)
        cellList.items.remove(progressModel)
        cellList.items.remove(setTargetModel)
    }

    /** Shows the target of the selected frequency with the share of it reached, or the offer to set one. */
    fun updateTargetProgress() {
        cellList.items.remove(loadingModel)
        val target = sessionProvider.getTargets()?.targets.orEmpty().firstOrNull { it.frequency == targetFrequency && it.status == TargetStatus.ACTIVE }
        cellList.items.remove(progressModel)
        cellList.items.remove(setTargetModel)
        if (target == null) {
            setTargetModel.targetName.set(app.getString(nz.co.belretro.droidbanking.activity.R.string.RenroRix_Title, frequency.getLabel(app)))
            setTargetModel.targetAmount.set(app.getString(nz.co.belretro.droidbanking.activity.R.string.RenroRix_SubTitle, frequency.getLabel(app)))
            setTargetModel.targetDate.set(app.getString(nz.co.belretro.droidbanking.R.string.SetATarget_Confirm))
            cellList.items.add(0, setTargetModel)
            return
        }
        val surplus = spendSummary?.let { it.moneyIn.amount.add(it.moneyOut.amount) } ?: BigDecimal.ZERO
        progressModel.targetName.set(app.getString(nz.co.belretro.droidbanking.activity.R.string.CashFlow_Surplus, frequency.getLabel(app)))
        progressModel.targetAmount.set(formatMoney(Money(BigDecimal.valueOf(target.target))))
        progressModel.progress.set(if (target.target > 0) (surplus.toFloat() / target.target.toFloat()).coerceIn(0f, 1f) else 0f)
        progressModel.progressLabel.set(formatMoney(Money(surplus), Money.NegativeAmountSymbol.Show))
        cellList.items.add(0, progressModel)
    }

    /** The target's past periods after the progress, three to a container cell; the stepper has a dot for each cell. */
    fun buildTargetHistory() {
        cellList.items.removeAll { it is TargetHistoryContainerCellModel }
        cellList.items.addAll(targetHistory.chunked(3).map { page ->
            TargetHistoryContainerCellModel().apply { entries.addAll(page.map { TargetHistoryCellModel(it) }) } })
        stepperModel.value.set(cellList.items.size)
        stepperModel.step.set(0)
    }

    /** Opens the target-finished screen when the service has a tip about a finished target. */
    fun openTargetFinished(tips: List<TipDetailsDTO>) {
        val tip = tips.firstOrNull() ?: return
        openTargetDetails.value = ActivityAddressIntents.createActivityIntent(
            ActivityAddressable.TargetFinishedActivityAddressable,
            ActivityAddressable.TargetFinishedActivityAddressable.Arguments("Cashflow", tip)
        )
    }

    /** Opens a category's details: its spend this period and in the one before. */
    suspend fun navigation(selection: Pair<CategoryCellModel, CategorySpendData?>) {
        val selected = selection.second ?: selection.first.categorisedTransactionTotal ?: return
        itemClickCoroutine(this, selection.first, selected)
    }

    /** The spend of the cell's category in the given cash flow, or null when it has none there. */
    fun mergeCategorySpend(cell: CategoryCellModel, cashFlowData: CashFlowData): CategorySpendData? =
        Companion.mergeCategorySpend(cell, cashFlowData)

    fun formatMoney(money: Money, negativeSymbol: Money.NegativeAmountSymbol = Money.NegativeAmountSymbol.Hide): String =
        money.format(Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show, negativeSymbol)

    /** One cell per category: its name and its total. */
    fun List<CategorySpendData>.toCategoryCellModels(): List<CategoryCellModel> = map { spend ->
        CategoryCellModel().apply {
            categorisedTransactionTotal = spend
            titleText.set(spend.category.label)
            detailText.set(formatMoney(Money(spend.categorySpend)))
            subtitleIsHtml.set(true)
        }
    }

    @Subscribe
    fun onEvent(categoriesChanged: CategoryFilterViewModel.CategoryListTypeToken) {
        refreshTargets()
    }

    override fun onCleared() {
        rootJob.cancel()
        super.onCleared()
    }

    companion object {
        const val TARGETS_PROGRAMME = "TARGETSURPLUS"
        /** A whole ring, and an empty one. */
        val fullEntry = PieEntry(100f)
        val zeroEntry = PieEntry(0f)

        fun mergeCategorySpend(cell: CategoryCellModel, cashFlowData: CashFlowData): CategorySpendData? {
            val key = cell.categorisedTransactionTotal?.category?.key
            return (cashFlowData.moneyIn.categorySpendData + cashFlowData.moneyOut.categorySpendData)
                .firstOrNull { it.category.key == key }
        }
    }
}
