/*
 * Turns grouped feed totals into a bar chart of spending per period, plus a summary card showing
 * the average spend for the visible window. updateChart builds an oldest-first map with one entry
 * per period and renders one bar per entry. It then calls onChartScaled, which snaps the scroll
 * position to a bar edge and takes the visible window from currentXValues. That window feeds
 * updateBarChartScale and updateAverageSpend. Every view command goes out through a
 * SingleLiveEvent, exposed read-only through Events, and updateChart must run before onChartScaled
 * or currentXValues because they read the state it sets.
 */
package activityfeed2

import android.app.Application
import androidx.annotation.ColorRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import accounts3.AccountRepository
import activityfeed.TransactionAmounts
import app.currency2.Currency
import app.dates.DateRangeCalculator
import app.feed.chart.DepositCalculatorView
import app.logging5.EventLogger
import app.prefs.PreferenceStore
import app.spending.chart.ChartTransactionAmountData
import app.spending.chart.FeedData
import com.github.mikephil.charting.data.BarEntry
import app.threading.MainThreadDispatcher
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.floor
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.LocalDate

class SpendingOverviewViewModel(
    private val app: Application,
    private val sessionProvider: AccountRepository,
    private val sharedPreferencesProvider: PreferenceStore,
    private val animationProvider: DepositCalculatorView,
    val delayedCallbackProvider: MainThreadDispatcher,
    private val eventLoggerProvider: EventLogger
) : AndroidViewModel(app) {

    var isLoaded: Boolean = false
    /**
     * Filtered transaction count from the last feed; zero keeps the date range label hidden for a
     * window with no spend, and the value is reported in the end-of-transactions event.
     */
    private var filteredCount: Int = 0
    /**
     * Set only by updateChart; reading it before then throws, so onChartScaled and currentXValues
     * depend on updateChart having run.
     */
    private lateinit var selectedFrequency: DateRangeCalculator
    /**
     * Scroll position of the newest window's left edge, and the highest position onChartScaled
     * accepts.
     */
    private var maxScale: Float = 0F
    /**
     * Last snapped position; null until onChartScaled runs, in which case currentXValues falls
     * back to maxScale.
     */
    private var scaleValue: Float? = null
    /**
     * Limits the end-of-transactions event to one per view model, since nothing here sets it back
     * to false.
     */
    private var endOfTransactionsSent = false

    /**
     * End date for counting days in the average: the last transaction date, or the server date
     * when none was given.
     */
    private lateinit var lastAvailableTransactionTimestamp: LocalDate
    /**
     * Ordered oldest period first with one entry per bar, so a bar's x value is its position in
     * this map.
     */
    var spendPerGroupMap: Map<LocalDate, ChartTransactionAmountData> = emptyMap()

    val summaryFields = SummaryFields()

    /**
     * Bar colours handed to the view with each rendered data set.
     */
    @ColorRes
    val barColors: List<Int> = listOf(MIDBLUE_COLOR, BLACK_TINT_COLOR)

    var isAnimating = false

    var hasFilter: Boolean = false

    var lastScaleValue: Float? = null

    // Events
    val dataState = SingleLiveEvent<ChartUiSettings>()
    val initialLeftAxisState = SingleLiveEvent<ChartAxisSettings>()
    val chartBarCornerRadius = SingleLiveEvent<Int>()
    /**
     * Private events are set only inside this class; the view reads them through Events as plain
     * LiveData.
     */
    private val leftAxisMaximum = SingleLiveEvent<Float>()
    private val averageLine = SingleLiveEvent<LimitLineSettings>()
    private val averageLineCleared = SingleLiveEvent<Void>()
    private val highlightReset = SingleLiveEvent<Void>()
    val rightAxisDisabled = SingleLiveEvent<Void>()
    val colorsOnBarChart = SingleLiveEvent<List<Int>>()
    private val leftAxisSpaceTop = SingleLiveEvent<Float>()
    private val infoShown = SingleLiveEvent<Void>()
    private val chartScale = SingleLiveEvent<Float>()
    private val chartScaleReset = SingleLiveEvent<Float>()
    private val moveToX = SingleLiveEvent<Float>()
    val chartDecelerationStopped = SingleLiveEvent<Void>()
    private val gestureListenerRemoved = SingleLiveEvent<Void>()
    private val gestureListenerSet = SingleLiveEvent<Void>()
    private val renderedData = SingleLiveEvent<ChartRenderData>()
    private val xAxisValues = SingleLiveEvent<XAxisData>()
    val initialXAxisState = SingleLiveEvent<XAxisState>()
    val dateFilter = SingleLiveEvent<FromAndToDateFilter>()

    /**
     * Maps each event to the name the view observes; names differ from the fields, for example
     * dataState is setupInitialBarChart.
     */
    val events = Events(
        setupInitialBarChart = dataState,
        setInitialLeftAxisState = initialLeftAxisState,
        setRightAxisDisabled = rightAxisDisabled,
        setChartBarCornerRadius = chartBarCornerRadius,
        setLeftAxisMaximum = leftAxisMaximum,
        setAverageLine = averageLine,
        clearAverageLine = averageLineCleared,
        resetHighlightOnAllBars = highlightReset,
        setColorsOnBarChart = colorsOnBarChart,
        setLeftAxisSpaceTop = leftAxisSpaceTop,
        showInfo = infoShown,
        snapChart = chartScale,
        resetChartScale = chartScaleReset,
        moveViewToX = moveToX,
        stopChartDeceleration = chartDecelerationStopped,
        removeChartGestureListener = gestureListenerRemoved,
        setChartGestureListener = gestureListenerSet,
        renderData = renderedData,
        setXAxisValues = xAxisValues,
        setInitialXAxisState = initialXAxisState,
        applyDateFilterOnTransactions = dateFilter
    )

    /**
     * Sums totalAmount over the visible entries and, for a negative sum, divides by the days
     * between the session start date and the last transaction, capped at the entry count; the
     * result is shown, animated from the value last stored in preferences when it changed.
     */
    private fun updateAverageSpend(yAxisDataEntries: List<Map.Entry<LocalDate, ChartTransactionAmountData>>, isTimeFrameChanged: Boolean) {
        var decimalSpendPerGroup: BigDecimal = BigDecimal.ZERO

        val startDate = sessionProvider.startDate
        val endDate = lastAvailableTransactionTimestamp
        val frequency = selectedFrequency

        for (dateGroup in yAxisDataEntries) {
            val groupAmount: BigDecimal = dateGroup.value.totalAmount
            decimalSpendPerGroup += groupAmount
        }

        if (decimalSpendPerGroup < TransactionAmounts.zero) {
            val clientDaysBetween = frequency.daysBetween(LocalDate(startDate), endDate)
            // Example: a sum of -70.00 over 7 entries with 30 days between start and end gives a
            // divisor of 7 and an average of 10.00; divide keeps the sum's scale and rounds half
            // down.
            val clientDaysDuration = if (clientDaysBetween >= yAxisDataEntries.size) yAxisDataEntries.size else clientDaysBetween
            decimalSpendPerGroup = decimalSpendPerGroup.divide((BigDecimal(clientDaysDuration)), RoundingMode.HALF_DOWN).abs()
        } else {
            // no net spend: the average is zero
            decimalSpendPerGroup = TransactionAmounts.zero
        }

        val newAverage = Money(decimalSpendPerGroup)
        // Hides currency marks and the minus sign but shows thousands separators; this string is
        // both displayed and stored as the next animation's start value.
        val newAverageString = newAverage.format(
            Money.CurrencyPrefix.Hide,
            Money.CurrencySuffix.Hide,
            Money.ThousandsSeparator.Show,
            Money.NegativeAmountSymbol.Hide
        )

        // Defaults to 0.00 before any average is stored, matching the initial averageSpendText.
        val previousAverageText = sharedPreferencesProvider.getStringOrDefault(PersonalSharedPreferenceKey.PREVIOUSLY_ANIMATED_ACTIVITY_AVERAGE_SPEND, "0.00")
        val previousAverage =
            Money(previousAverageText, Currency.NZD)

        // A changed time frame restarts the calculator view's animation before any amount is set.
        if (isTimeFrameChanged) {
            animationProvider.reset()
            animationProvider.startAnimation()
        }

        when {
            // Not loading and same time frame: show the new value directly and store it, with no
            // reload.
            sessionProvider.isLoading.not() && isTimeFrameChanged.not() -> {
                if (animationProvider.isAnimating) {
                    animationProvider.stopAnimation()
                }
                summaryFields.averageSpendText.set(newAverageString)
                sharedPreferencesProvider.putStringForKey(PersonalSharedPreferenceKey.PREVIOUSLY_ANIMATED_ACTIVITY_AVERAGE_SPEND, newAverageString)
            }
            (newAverageString != previousAverageText) -> {
                // put an anim
                summaryFields.averageSpendText.set(previousAverageText)
                // The field first shows the old value, then is animated from the old absolute
                // amount to the new one.
                with(summaryFields.averageSpendText) {
                    animationProvider.showAmount(this, previousAverage.amount!!.abs(), decimalSpendPerGroup.abs(), Money.NegativeAmountSymbol.Hide)
                }
                // Stored at once so the next change animates from this value.
                sharedPreferencesProvider.putStringForKey(PersonalSharedPreferenceKey.PREVIOUSLY_ANIMATED_ACTIVITY_AVERAGE_SPEND, newAverageString)

                // Both the animated path and the unchanged path ask the repository to reload.
                sessionProvider.reloadAll()
            }
            else -> {
                // no anim
                if (animationProvider.isAnimating) {
                    animationProvider.stopAnimation()
                }
                summaryFields.averageSpendText.set(newAverageString)

                sessionProvider.reloadAll()
            }
        }

        // Cleared on every call, so a window with no net spend shows no line; a line is drawn only
        // for a positive average.
        averageLineCleared.value = null
        if (decimalSpendPerGroup > BigDecimal.ZERO) {
            averageLine.value = LimitLineSettings(
                decimalSpendPerGroup.toFloat(),
                app.getString(nz.co.belretro.droidbanking.activity.R.string.ActivityFeed_SpendingOverview_AverageLineLabel)
            )
        }
    }

    /**
     * Sets the left axis height from the largest spend in the window; for a window with no spend
     * it shows the window's date range instead.
     */
    private fun updateBarChartScale(yAxisDataEntries: List<Map.Entry<LocalDate, ChartTransactionAmountData>>) {
        summaryFields.showAverageLabel.set(false)
        // The smallest total is the most negative one, that is the largest net spend; minByOrNull
        // needs a non-empty window.
        val smallestTransaction =
            yAxisDataEntries.minByOrNull { it.value.totalAmount }!!.value.totalAmount
        val absoluteSmallestTransaction = TransactionAmounts.AmountHelpers.negativeAbsolute(smallestTransaction)

        when {
            // Spends above zero and up to 5 get a fixed axis maximum of 5.
            absoluteSmallestTransaction > BigDecimal.ZERO && absoluteSmallestTransaction <= FIVE -> {
                leftAxisSpaceTop.value = 30F
                leftAxisMaximum.value = 5F
            }
            // Larger spends get 50% headroom: a largest spend of 40 gives a maximum of 60.
            absoluteSmallestTransaction > BigDecimal.ZERO -> {
                leftAxisSpaceTop.value = 30F
                leftAxisMaximum.value = absoluteSmallestTransaction.toFloat() + (absoluteSmallestTransaction.toFloat() * 0.5F)
            }
            else -> {
                leftAxisMaximum.value = 100F
                // we have no spend
                if (filteredCount == 0) return
                // The range starts one day after addDays is applied to the first key and ends at
                // the last key.
                val startDate = DateFormats.formatDayOfWeekDayMonth(
                    selectedFrequency.addDays(yAxisDataEntries.first().key).plusDays(1).toDate())
                val endDate = DateFormats.formatDayOfWeekDayMonth(yAxisDataEntries.last().key.toDate())
                summaryFields.dateRangeText.set("$startDate > $endDate")
                summaryFields.showAverageLabel.set(true)
            }
        }
    }

    /**
     * Shows a rebuilt feed: one bar per period from the oldest group to the server date (at least
     * dayCount bars, oldest first, empty periods at zero), then the newest window as onChartScaled
     * shows it, which also filters the feed to that window.
     */
    fun updateChart(feedData: FeedData, lastTransactionDate: LocalDate?) {
        selectedFrequency = feedData.frequency
        filteredCount = feedData.numberOfFilteredTransactions
        val serverDate = LocalDate(sessionProvider.serverDate)
        lastAvailableTransactionTimestamp = lastTransactionDate ?: serverDate
        val groups = feedData.groupData.associateBy { it.date }
        // groupData's last element is taken as the oldest; with no groups the range starts at the
        // server date.
        val oldest = feedData.groupData.lastOrNull()?.date ?: serverDate
        val periods = mutableListOf(serverDate)
        // Adds dates from the server date with addDays until there are at least dayCount dates and
        // the last is not after oldest; with dayCount 7 and oldest ten steps back, 11 dates
        // result.
        while (periods.size < selectedFrequency.dayCount || periods.last().isAfter(oldest)) {
            periods.add(selectedFrequency.addDays(periods.last()))
        }
        // Reversed so the map runs oldest first, and LinkedHashMap keeps that order; periods with
        // no group get zero amounts.
        spendPerGroupMap = periods.asReversed().associateWithTo(LinkedHashMap()) { date ->
            groups[date]?.let { ChartTransactionAmountData(it.rawTransactionAmount, it.rawUnpostedTransactionAmount) }
                ?: ChartTransactionAmountData(BigDecimal.ZERO, BigDecimal.ZERO)
        }
        // y uses the same negativeAbsolute conversion that updateBarChartScale applies to the
        // window's smallest total.
        val entries = spendPerGroupMap.values.mapIndexed { index, amounts ->
            BarEntry(index.toFloat(), TransactionAmounts.AmountHelpers.negativeAbsolute(amounts.totalAmount).toFloat())
        }
        renderedData.value = ChartRenderData(entries, barColourResourceIds = barColors)
        xAxisValues.value = XAxisData(spendPerGroupMap, selectedFrequency, sessionProvider.serverDate)
        // The window's left edge sits half a bar before its first bar, as onChartScaled snaps it.
        maxScale = spendPerGroupMap.size - selectedFrequency.dayCount - 0.5F
        // Example: 10 bars with dayCount 7 gives maxScale 2.5 and a reset value of 10/7, about
        // 1.43.
        chartScaleReset.value = spendPerGroupMap.size / selectedFrequency.dayCount.toFloat()
        moveToX.value = maxScale
        // Shows the newest window at once, which also sets the axis, average and date filter.
        onChartScaled(maxScale)
    }

    /**
     * Snaps a scroll position to a half-bar edge, caps it at maxScale, and refreshes the axis,
     * average and date filter for the dayCount bars starting there.
     */
    fun onChartScaled(updatedScaleValue: Float) {
        // Example: 1.2 becomes floor(1.7) - 0.5 = 0.5 and 2.9 becomes 2.5, so the edge always sits
        // half a bar before a bar index.
        val snappedScaleValue = floor((updatedScaleValue + 0.5F)) - 0.5F
        val scaleVal = if (snappedScaleValue > maxScale) maxScale else snappedScaleValue

        if (animationProvider.isAnimating) {
            animationProvider.stopAnimation()
        }

        // Stored before currentXValues, which reads it to pick the window.
        scaleValue = scaleVal
        val currentYAxisDataEntries = currentXValues()

        updateBarChartScale(currentYAxisDataEntries)

        chartScale.value = scaleVal
        // Passes true, so the calculator animation is reset and restarted on every scroll.
        updateAverageSpend(currentYAxisDataEntries, true)

        // Filters the feed from the window's first date to its last, oldest first.
        dateFilter.value = FromAndToDateFilter(
            currentYAxisDataEntries.first().key,
            currentYAxisDataEntries.last().key
        )
        //logging end of transaction
        if (updatedScaleValue <= 0.0F && !endOfTransactionsSent) {
            // Sent once, the first time the view reports a position at or before the first bar,
            // with the source, filtered count and frequency.
            val txAmounts = mutableMapOf<String, String>()
            txAmounts["source"] = "activityFeed"
            txAmounts["filteredTxns"] = filteredCount.toString()
            txAmounts["timePeriod"] = selectedFrequency.toString()
            val logTxAmountsToEventLoggingService = EventDTO("maestroEndOfTnxs", txAmounts)
            eventLoggerProvider.logEvent(logTxAmountsToEventLoggingService)
            endOfTransactionsSent = true
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any running amount animation when the view model is cleared.
        animationProvider.stopAnimation()
    }

    /**
     * The window starts at the snapped position plus 0.5: 2.5 gives index 3 and, with dayCount 7,
     * entries 3 to 9 of a copied entry list.
     */
    fun currentXValues(): List<Map.Entry<LocalDate, ChartTransactionAmountData>> {
        val currentIndex = ((scaleValue ?: maxScale) + 0.5F).toInt()
        return spendPerGroupMap.entries.toList().subList(currentIndex, currentIndex + selectedFrequency.dayCount)
    }

    companion object {
        /**
         * Upper bound of the small-spend case in updateBarChartScale, which gets a fixed axis
         * maximum of 5.
         */
        val FIVE: BigDecimal = BigDecimal(5)
        @ColorRes
        val MIDBLUE_COLOR = R.color.SG_Midblue

        @ColorRes
        val MIDBLUE_ALPHA_COLOR = R.color.SG_MidblueAlpha4

        @ColorRes
        val BLACK_TINT_COLOR = R.color.SG_BlackTint3

        @ColorRes
        val UNSELECTED_BAR_COLOR = R.color.unposted_transactions_unselected_bar_colour
    }

    /**
     * Observable fields for data binding; declared inner so it can read string resources through
     * app.
     */
    inner class SummaryFields {
        // Summary card
        val averageSpendText = ObservableField("0.00")
        val averageDailyLabel = ObservableField(app.getString(nz.co.belretro.droidbanking.activity.R.string.SpendingOverview_AverageDailySpend))
        /**
         * Set only by updateBarChartScale, for a window with no spend and a non-zero filtered
         * count; hidden again on each of its calls.
         */
        val showAverageLabel = ObservableBoolean(false)
        /**
         * Empty until a window with no spend sets it to "start > end".
         */
        val dateRangeText = ObservableField<String>()
    }

    /**
     * Read-only event set: LiveData gives observers no way to set values.
     */
    data class Events(val setupInitialBarChart: LiveData<ChartUiSettings>,
                      val setInitialLeftAxisState: LiveData<ChartAxisSettings>,
                      val setRightAxisDisabled: LiveData<Void>,
                      val setChartBarCornerRadius: LiveData<Int>, // radius
                      val setLeftAxisMaximum: LiveData<Float>, // max
                      val setAverageLine: LiveData<LimitLineSettings>,
                      val clearAverageLine: LiveData<Void>,
                      val resetHighlightOnAllBars: LiveData<Void>,
                      val setColorsOnBarChart: LiveData<List<Int>>, // colors
                      val setLeftAxisSpaceTop: LiveData<Float>, // spaceTop
                      val showInfo: LiveData<Void>,
                      val snapChart: LiveData<Float>,
                      val resetChartScale: LiveData<Float>,
                      val moveViewToX: LiveData<Float>,
                      val stopChartDeceleration: LiveData<Void>,
                      val removeChartGestureListener: LiveData<Void>,
                      val setChartGestureListener: LiveData<Void>,
                      val renderData: LiveData<ChartRenderData>,
                      val setXAxisValues: LiveData<XAxisData>,
                      val setInitialXAxisState: LiveData<XAxisState>,
                      val applyDateFilterOnTransactions: LiveData<FromAndToDateFilter>)
}
