/*
 * Backs a screen that compares category spending between months. It loads categorised monthly
 * spend, shows the selected month, and pushes labels, an animated total and horizontal bar chart
 * settings to the view. viewCreated and onActivityResult both fill categorySpendByMonth on the
 * scope and then call refreshComparison, which rebuilds categorySummary. openCategoryDetails later
 * reads categorySummary with selectedBarIndex and selectedMonthIndex to emit the details for one
 * bar. The view reads observable fields in ComparisonViewState and one-shot SingleLiveEvent
 * emitters grouped in Events, and onCleared cancels the scope.
 */
package app.gartalin

import android.app.Application
import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.github.mikephil.charting.data.BarEntry
import activityfeed.TransactionAmounts
import activityfeed2.ChartAxisSettings
import accounts3.AccountRepository
import app.categorisation.TransactionCategoriser
import app.categorydetail.CurrentAndPreviousMonthCategorySpendData as CategoryDetailsState
import app.coroutines3.DispatcherProvider
import app.di10.CategoryIcons
import app.feed.chart.DepositCalculatorView
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import app.prefs.PreferenceStore
import app.currency2.Currency
import app.spending.chart.CategoriesChartData
import app.spending.chart.CategorySpendData
import app.spending.chart.MonthlyCategorySpendData
import applynow.data.CategoryDataSource
import dateperiod.MonthPeriod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import java.math.BigDecimal
import kotlin.math.roundToInt

class GartaLinViewModel(
    app: Application,
    coroutineDispatcherProvider: DispatcherProvider,
    private val gartaLinProvider: TransactionCategoriser,
    @JvmField val sharedPreferencesProvider: PreferenceStore,
    private val sessionProvider: AccountRepository,
    private val animationProvider: DepositCalculatorView,
    private val eventLoggerProvider: EventLogger,
    val context: Context,
    private val cachedCategoryProvider: CategoryDataSource,
    private val crashlyticsProvider: ErrorLogger
) : AndroidViewModel(app) {
    /**
     * Set only by viewCreated or onActivityResult, so reading it before either finishes throws
     * because it is lateinit. openCategoryDetails treats the element at selectedMonthIndex + 1 as
     * the comparison month for the element at selectedMonthIndex.
     */
    @VisibleForTesting
    lateinit var categorySpendByMonth: List<MonthlyCategorySpendData>
    /**
     * Index into categorySpendByMonth that refreshComparison does not bounds-check, so it must
     * stay below the list size whenever the list is non-empty.
     */
    @VisibleForTesting
    var selectedMonthIndex = 0
    /**
     * -1 means no bar is chosen, and openCategoryDetails ignores any value outside
     * categorySummary.categoriesSpendData.
     */
    var selectedBarIndex = -1
    /**
     * Sent as the "source" field of the loaded event. onActivityResult switches it to
     * "recategoriseTransaction", and nothing here sets it back.
     */
    var source = "initialLoad"
    /**
     * Launched work runs on the provider's main dispatcher, where the SingleLiveEvent value
     * assignments are made, and the Job lets onCleared cancel it all at once.
     */
    private val scope: CoroutineScope = CoroutineScope(coroutineDispatcherProvider.mainDispatcher + Job())

    @VisibleForTesting
    @JvmField val viewState = ComparisonViewState()

    /**
     * Observable fields for the layout. totalSpendText starts at "0.00" and is either set directly
     * or handed to animationProvider to count up to the new total.
     */
    inner class ComparisonViewState {
        val totalSpendText: ObservableField<String> = ObservableField("0.00")
        val topFiveLabel: ObservableField<String> = ObservableField()
        val chooseCategoriesLabel: ObservableField<String> = ObservableField()
        val monthLabel: ObservableField<String> = ObservableField()
        val topFiveSelected: ObservableBoolean = ObservableBoolean()

        val notificationModel: SGNotificationActionModel = SGNotificationActionModel()
    }

    /**
     * Starts empty with a zero total, so openCategoryDetails returns early before the first
     * refresh. Each refreshComparison with months present replaces it.
     */
    @VisibleForTesting
    var categorySummary: CategoriesChartData = CategoriesChartData(arrayListOf(), BigDecimal.ZERO)

    /**
     * Read-only LiveData views of the SingleLiveEvent emitters declared below, so observers cannot
     * post values themselves.
     */
    data class Events(
        val setBarChartData: LiveData<HorizontalBarChartDataSettings>,
        val setupInitialBarChartState: LiveData<HorizontalChartUiSettings>,
        val setLeftAxisEnabled: LiveData<Boolean>,
        val setInitialXAxisState: LiveData<ChartAxisSettings>,
        val setXAxisValues: LiveData<List<CategorySpendData>>,
        val setBarChartCornerRadius: LiveData<Float>,
        val extraLeftOffsetToFitLabel: LiveData<Void>,
        val showDatePicker: LiveData<MonthData>,
        val showTopFiveBottomSheet: LiveData<Top5CategoriesData>,
        val setBarChartHeight: LiveData<Int>,
        val startCategoryDetailsActivity: LiveData<CategoryDetailsState>,
        val prepareNotificationVisibility: LiveData<Void>,
        val finishUI: LiveData<Void>
    )

    @VisibleForTesting
    val barChartData = SingleLiveEvent<HorizontalBarChartDataSettings>()
    val initialBarChartState = SingleLiveEvent<HorizontalChartUiSettings>()
    val leftAxisEnabled = SingleLiveEvent<Boolean>()
    val initialXAxisState = SingleLiveEvent<ChartAxisSettings>()
    val xAxisValues = SingleLiveEvent<List<CategorySpendData>>()
    val barChartCornerRadius = SingleLiveEvent<Float>()
    val leftOffsetEvent = SingleLiveEvent<Void>()
    val datePickerEvent = SingleLiveEvent<MonthData>()
    val topFiveBottomSheetEvent = SingleLiveEvent<Top5CategoriesData>()
    val barChartHeight = SingleLiveEvent<Int>()
    val categoryDetailsEvent = SingleLiveEvent<CategoryDetailsState>()
    @JvmField val notificationVisibilityEvent = SingleLiveEvent<Void>()
    val finishUiEvent = SingleLiveEvent<Void>()

    /**
     * Must come after the emitters because property initialisers run in declaration order. Placed
     * above them, it would capture nulls.
     */
    @VisibleForTesting
    val events = Events(
        barChartData,
        initialBarChartState,
        leftAxisEnabled,
        initialXAxisState,
        xAxisValues,
        barChartCornerRadius,
        leftOffsetEvent,
        datePickerEvent,
        topFiveBottomSheetEvent,
        barChartHeight,
        categoryDetailsEvent,
        notificationVisibilityEvent,
        finishUiEvent
    )

    /**
     * Emits details for the tapped bar, pairing its CategorySpendData with the entry for the same
     * category key in the next month element. That entry is null when the category is absent there
     * or when no later element exists. For example, with 3 months and selectedMonthIndex 2, the
     * check 3 < 3 fails, so previous is null.
     */
    fun openCategoryDetails() {
        if ((selectedBarIndex < 0) || (selectedBarIndex >= categorySummary.categoriesSpendData.size))
            return

        val currentCategorySpendData = categorySummary.categoriesSpendData[selectedBarIndex]

        val previousCategorySpendData =
            if (selectedMonthIndex + 1 < categorySpendByMonth.size)
                categorySpendByMonth[selectedMonthIndex + 1].listOfCategorySpendData
                    .find { it.category.key == currentCategorySpendData.category.key }
            else null

        // The tapped category key is logged before the navigation event is emitted.
        val eventData = mutableMapOf("categorySelected" to currentCategorySpendData.category.key)
        eventLoggerProvider.logEvent(EventDTO("maestroCategoryCompareTapOnBar", eventData))

        val categoryDetailsState = CategoryDetailsState(
            currentCategorySpendData,
            previousCategorySpendData,
            categorySpendByMonth[selectedMonthIndex].date,
            MonthPeriod()
        )

        categoryDetailsEvent.value = categoryDetailsState
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any in-flight load so it cannot write view state after the ViewModel is cleared.
        scope.cancel()
    }

    // Updates the labels, total spend and chart for the selected month and logs the loaded event
    @VisibleForTesting
    fun refreshComparison() {
        // Defaults to true, so without a stored preference the default top-five labels are shown.
        val topFiveSelected = sharedPreferencesProvider.getBooleanOrDefault(
            PersonalSharedPreferenceKey.CATEGORY_COMPARISON_TOP_FIVE_SHOW_DEFAULT_TOP_FIVE,
            true
        )

        if (topFiveSelected) {
            viewState.topFiveLabel.set(context.getString(R.string.Category_Comparison_TotalSpendLabel_DefaultTopFive))
            viewState.chooseCategoriesLabel.set(context.getString(R.string.Category_Comparison_TopFive_ChooeCategoriesButton_Default))
        } else {
            viewState.topFiveLabel.set(context.getString(R.string.Category_Comparison_TotalSpendLabel_CustomTopFive))
            viewState.chooseCategoriesLabel.set(context.getString(R.string.Category_Comparison_TopFive_ChooeCategoriesButton_Custom))
        }

        // With no months, only the labels above are set. The month label, total, chart and loaded
        // event are all skipped.
        if (categorySpendByMonth.isEmpty()) return
        var spendByMonth = categorySpendByMonth[selectedMonthIndex]
        val spendMonth = DateFormats.monthYear.format(spendByMonth.date.toDate())
        viewState.monthLabel.set(spendMonth)

        categorySummary = gartaLinProvider.mapCategory(spendByMonth)
        val total = categorySummary.totalSpendOfCategories

        // Formatted with no currency prefix, suffix or negative sign but with thousands
        // separators. The result is compared as text with the stored previous total.
        val money = Money(total)
        val formattedTotal = money.format(
            Money.CurrencyPrefix.Hide,
            Money.CurrencySuffix.Hide,
            Money.ThousandsSeparator.Show,
            Money.NegativeAmountSymbol.Hide
        )
        // The last total shown, kept as formatted text, or "0.00" when nothing is stored.
        val previousTotalSpend = sharedPreferencesProvider.getStringOrDefault(
            PersonalSharedPreferenceKey.PREVIOUSLY_ANIMATED_CATEGORY_COMPARISON_TOTAL_SPEND,
            "0.00"
        )

        val previousTotal = Money(previousTotalSpend, Currency.NZD)
        // Animate from the previously stored total when it differs from the new one
        if (sessionProvider.isAccountsLoaded()) {
            // When the stored text matches, any running animation is stopped and the final value
            // is set at once.
            if (formattedTotal != previousTotalSpend) {
                // The field starts at the old value so the animation begins where the user last
                // saw it, and both ends are passed as absolute values.
                viewState.totalSpendText.set(previousTotalSpend)
                animationProvider.showAmount(
                    viewState.totalSpendText,
                    previousTotal.amount!!.abs(),
                    total.abs(),
                    Money.NegativeAmountSymbol.Hide
                )
                // Stored as soon as the animation starts, so a later refresh compares against the
                // new total.
                sharedPreferencesProvider.putStringForKey(
                    PersonalSharedPreferenceKey.PREVIOUSLY_ANIMATED_CATEGORY_COMPARISON_TOTAL_SPEND,
                    formattedTotal
                )
            } else {
                if (animationProvider.isAnimating())
                    animationProvider.stopAnimation()
                viewState.totalSpendText.set(formattedTotal)

            }
            // Runs after either branch whenever accounts are loaded.
            sessionProvider.clearPfm()
        } else {
            // Without loaded accounts nothing animates, and the total is shown directly and
            // stored.
            if (animationProvider.isAnimating())
                animationProvider.stopAnimation()
            viewState.totalSpendText.set(formattedTotal)
            sharedPreferencesProvider.putStringForKey(
                PersonalSharedPreferenceKey.PREVIOUSLY_ANIMATED_CATEGORY_COMPARISON_TOTAL_SPEND,
                formattedTotal
            )
        }

        val categorySpendSummary = categorySummary.categoriesSpendData

        if (categorySpendSummary.isNotEmpty()) {
            // Bars take x positions 0, 1, 2 and onward in list order. Each y value is
            // negativeAbsolute of the category spend, and each colour is looked up by category
            // key.
            var index = 0f
            val barEntries = ArrayList<BarEntry>()
            val colors = ArrayList<Int>()
            categorySpendSummary.forEach {
                barEntries.add(BarEntry(index, TransactionAmounts.AmountHelpers.negativeAbsolute(it.categorySpend).toFloat()))
                colors.add(CategoryIcons.getCategoryColorRes(context, it.category.key))
                index += 1f
            }
            // Height grows linearly with the bar count; for example, 5 bars at a 40px bar
            // dimension give 200.
            val dataSetHeight = (
                barEntries.size * context.resources.getDimension(R.dimen.Category_Comparison_SingleUIBarSize)
            ).roundToInt()
            barChartHeight.value = dataSetHeight
            xAxisValues.value = categorySpendSummary

            // The axis maximum is the absolute total of all categories, not the largest single
            // bar, so each bar fits within it. A zero total falls back to 100.
            val highestBarValue = categorySummary.totalSpendOfCategories.abs()
            val graphMaxValue = if (highestBarValue.toFloat() > 0) {
                highestBarValue
            } else {
                100f
            }
            val barChartData = HorizontalBarChartDataSettings(
                barEntries,
                colors,
                axisMax = graphMaxValue.toFloat()
            )
            this.barChartData.value = barChartData
            // An empty signal sent after the data, which the view receives through
            // extraLeftOffsetToFitLabel.
            this.leftOffsetEvent.value = null
        }

        // The analytics payload lists the categories shown this month and the selected categories
        // from cachedCategoryProvider that are not shown, each joined with ", ".
        val categorySelected = mutableMapOf<String, String>()
        categorySelected["source"] = source
        var categoriesOn = mutableListOf<String>()
        categorySpendSummary.forEach({ category -> categoriesOn.add(category.category.key) })
        var categoriesOff = mutableListOf<String>()
        cachedCategoryProvider.getSelectedCategories().forEach {
            if (!categoriesOn.contains(it.key)) categoriesOff.add(it.key)
        }
        categorySelected["categoriesOn"] = categoriesOn.joinToString()
        categorySelected["categoriesOff"] = categoriesOff.joinToString()
        categorySelected["topFiveSelected"] = topFiveSelected.toString()
        categorySelected["monthSelected"] = spendMonth

        eventLoggerProvider.logEvent(EventDTO("maestroCategoryCompareLoaded", categorySelected))
    }

    /**
     * Reloads and recategorises every month and marks the next loaded event as
     * "recategoriseTransaction". selectedMonthIndex is kept, so it must still be in range for the
     * new list.
     */
    fun onActivityResult() {
        scope.launch {
            try {
                categorySpendByMonth = gartaLinProvider.categoriseTransactions(sessionProvider.getCategorisedTransactions())
                source = "recategoriseTransaction"
                refreshComparison()
            } catch (throwable: IllegalStateException) {
                crashlyticsProvider.logError(Throwable("InvalidSessionCrashMitigation"))
                finishUiEvent.value = null
            }
        }
    }

    /**
     * The initial load follows the same flow as onActivityResult but leaves source unchanged,
     * which is "initialLoad" unless an earlier onActivityResult changed it.
     */
    fun viewCreated() {
        scope.launch {
            try {
                categorySpendByMonth = gartaLinProvider.categoriseTransactions(sessionProvider.getCategorisedTransactions())
                refreshComparison()
            } catch (throwable: IllegalStateException) {
                crashlyticsProvider.logError(Throwable("InvalidSessionCrashMitigation"))
                finishUiEvent.value = null
            }
        }
    }
}
