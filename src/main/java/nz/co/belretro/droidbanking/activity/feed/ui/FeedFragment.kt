/*
 * Runs the activity feed screen: a transaction list with a frequency selector above a spending bar
 * chart, each driven by its own view model from the injected factory. onCreateView inflates the
 * binding and attaches both view models. onViewCreated then subscribes one action object to each
 * LiveData event, so the view models drive the list and chart without touching views. Finally it
 * loads the feed and seeds the chart settings. The feed view model is registered on the event bus
 * only between onResume and onPause. When a detail screen returns an edited transaction, the list
 * position is recorded and the transactions are reloaded.
 */
package nz.co.belretro.droidbanking.activity.feed.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import app.feed.chart.ActivityFinisher
import app.feed.chart.AddLimitLineAction
import app.feed.chart.AxisLeftMaxSetter
import app.feed.chart.AxisLeftSpaceTopSetter
import app.feed.chart.BarColorsSetter
import app.feed.chart.BarDataBinder
import app.feed.chart.ClearLimitLinesAction
import app.feed.chart.ConfigureChartAction
import app.feed.chart.ConfigureLeftAxisAction
import app.feed.chart.ConfigureXAxisAction
import app.feed.chart.DateRangeLoader
import app.feed.chart.DisableRightAxisAction
import app.feed.chart.FeedInfoLauncher
import app.feed.chart.FeedCellClickListener
import app.feed.chart.GestureListenerAttacher
import app.feed.chart.GestureListenerClearer
import app.feed.chart.HighlightClearer
import app.feed.chart.MoveToXSetter
import app.feed.chart.MoveViewAction
import app.feed.chart.ScrollToPositionAction
import app.feed.chart.SetBarChartRendererAction
import app.feed.chart.ShowCategoryFilterAction
import feedhandlers.ShowDialogAction
import feedhandlers.ShowMessageAction
import app.feed.chart.StartActivityAction
import app.feed.chart.StopDecelerationAction
import feedhandlers.UpdateViewAction
import app.feed.chart.ViewPortScaleSetter
import app.feed.chart.XAxisFormatterSetter
import javax.inject.Inject
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.LocalDate
import app.di.providers.InjectorHolder
import app.databinding6.ChartDashboardBinding
import activityfeed2.CategorisedTransactionArgs
import activityfeed2.ChartUiSettings
import activityfeed2.ActivityFeedViewModel
import activityfeed2.SpendingOverviewViewModel
import activityfeed2.ChartAxisSettings
import activityfeed2.XAxisState
import activityfeed2.FrequencyChangedCallback

class FeedFragment : BNZLoggedInFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var feedViewModel: ActivityFeedViewModel
    lateinit var spendingOverviewViewModel: SpendingOverviewViewModel
    /**
     * Set in onCreateView; reading it, barChart or recyclerViewLayoutManager earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var feedFragmentBinding: ChartDashboardBinding
    lateinit var barChart: BarChart
    lateinit var recyclerViewLayoutManager: LinearLayoutManager

    // constructor
    init {
        // Injection at construction fills viewModelFactory before onCreateView needs it.
        InjectorHolder.getInjector().injectFeed(this)
    }

    /**
     * stores the view port after a category has been updated as we refresh the list
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // With no result data nothing happens, for example when the detail screen finishes without
        // setting a result.
        data?.let {
            // Index of the first visible row and, below, the pixel top of its view, or
            // DEFAULT_VALUE 0 if that view is absent; a row 12 scrolled up by 40px gives 12 and
            // -40.
            val scrollIndex = recyclerViewLayoutManager.findFirstVisibleItemPosition()
            val scrollOffset = recyclerViewLayoutManager.findViewByPosition(scrollIndex)?.top ?: DEFAULT_VALUE

            with(feedViewModel) {
                CategorisedTransactionArgs(data).run {
                    // Only request code 23442 with RESULT_OK triggers a reload; other results are
                    // ignored even when they carry data.
                    if (requestCode == 23442 && resultCode == Activity.RESULT_OK) {
                        // The row index goes into feedStartIndex and its pixel offset into
                        // feedEndIndex, both written before the reload starts.
                        feedStartIndex = scrollIndex
                        feedEndIndex = scrollOffset
                        // the position we are on is the place we want to go back to
                        scrollState.shouldBlockPreviousMonthOverscroll.set(true)
                        updateCategoryFilterAndLoadTransactions()
                    }
                }
            }
        }
    }

    @Suppress("kotlin:S3776", "kotlin:S1188")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        feedFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.feed_fragment, container, false)

        // Reference the two viewModels.
        spendingOverviewViewModel = ViewModelProvider(this, viewModelFactory)
            .get(SpendingOverviewViewModel::class.java)
        feedFragmentBinding.summaryViewModel = spendingOverviewViewModel

        feedViewModel = ViewModelProvider(this, viewModelFactory)
            .get(ActivityFeedViewModel::class.java)
        feedFragmentBinding.mainViewModel = feedViewModel

        // get the layout manager from the RecyclerView in the binding
        recyclerViewLayoutManager = feedFragmentBinding.transactionList.layoutManager as LinearLayoutManager

        // The selector's options are still empty here; onViewCreated fills them.
        feedFragmentBinding.accountSelect.bindModel(feedViewModel.selectModel)

        feedFragmentBinding.transactionList.setOnCellClickListener(
            FeedCellClickListener(this)
        )

        barChart = feedFragmentBinding.chart
        return feedFragmentBinding.root
    }

    override fun onPause() {
        with(feedViewModel) {
            // Unregisters the feed view model before the base pause, pairing with the register in
            // onResume so bus events arrive only while resumed.
            eventBusProvider.unregister(this)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        with(feedViewModel) {
            eventBusProvider.register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind actions to handle these events from the feed view model
        feedViewModel.run {
            events.run {
                // Observing with viewLifecycleOwner drops these subscriptions when the view is
                // destroyed, so a recreated view does not add duplicate observers.
                finishActivity.observe(viewLifecycleOwner, ActivityFinisher(this@FeedFragment))

                startActivity.observe(viewLifecycleOwner, StartActivityAction(this@FeedFragment))

                showCategoryFilter.observe(viewLifecycleOwner, ShowCategoryFilterAction(this@FeedFragment))

                restoreScrollPosition.observe(viewLifecycleOwner, ScrollToPositionAction(this@FeedFragment))

                onFeedUpdateComplete.observe(viewLifecycleOwner, UpdateViewAction(this@FeedFragment))

                startTransactionDetailActivityForResult.observe(viewLifecycleOwner, ShowDialogAction(this@FeedFragment))

                onFeedUpdateStart.observe(viewLifecycleOwner, ShowMessageAction(this@FeedFragment))
            }
        }

        with(spendingOverviewViewModel) {
            events.run {
                // Each chart event gets its own action object built with this fragment.
                setupInitialBarChart.observe(viewLifecycleOwner, ConfigureChartAction(this@FeedFragment))

                snapChart
                    .observe(viewLifecycleOwner, MoveViewAction(this@FeedFragment))

                stopChartDeceleration
                    .observe(viewLifecycleOwner, StopDecelerationAction(this@FeedFragment))

                setAverageLine
                    .observe(viewLifecycleOwner, AddLimitLineAction(this@FeedFragment))

                clearAverageLine
                    .observe(viewLifecycleOwner, ClearLimitLinesAction(this@FeedFragment))

                setRightAxisDisabled
                    .observe(viewLifecycleOwner, DisableRightAxisAction(this@FeedFragment))

                setInitialLeftAxisState
                    .observe(viewLifecycleOwner, ConfigureLeftAxisAction(this@FeedFragment))

                setInitialXAxisState
                    .observe(viewLifecycleOwner, ConfigureXAxisAction(this@FeedFragment))

                setChartBarCornerRadius
                    .observe(viewLifecycleOwner, SetBarChartRendererAction(this@FeedFragment))

                setXAxisValues
                    .observe(viewLifecycleOwner, XAxisFormatterSetter(this@FeedFragment))

                setLeftAxisMaximum
                    .observe(viewLifecycleOwner, AxisLeftMaxSetter(this@FeedFragment))

                setLeftAxisSpaceTop
                    .observe(viewLifecycleOwner, AxisLeftSpaceTopSetter(this@FeedFragment))

                renderData
                    .observe(viewLifecycleOwner, BarDataBinder(this@FeedFragment))

                resetChartScale
                    .observe(viewLifecycleOwner, ViewPortScaleSetter(this@FeedFragment))

                moveViewToX
                    .observe(viewLifecycleOwner, MoveToXSetter(this@FeedFragment))

                resetHighlightOnAllBars
                    .observe(viewLifecycleOwner, HighlightClearer(this@FeedFragment))

                setColorsOnBarChart
                    .observe(viewLifecycleOwner, BarColorsSetter(this@FeedFragment))

                showInfo
                    .observe(viewLifecycleOwner, FeedInfoLauncher(this@FeedFragment))

                removeChartGestureListener
                    .observe(viewLifecycleOwner, GestureListenerClearer(this@FeedFragment))

                setChartGestureListener
                    .observe(viewLifecycleOwner, GestureListenerAttacher(this@FeedFragment))

                applyDateFilterOnTransactions
                    .observe(viewLifecycleOwner, DateRangeLoader(this@FeedFragment))
            }
        }

        with(feedViewModel) {
            val repository = sessionProvider
            // creates the view model's coroutine scope
            viewModelScope
            // Labelled so a failed serverDate read can leave the whole load with return@loadFeed.
            run loadFeed@{
                try {
                    // If this throws IllegalStateException, the error is logged,
                    // finishActivityEvent is set to null, and none of the loading below runs.
                    serverDate = repository.serverDate
                } catch (e: IllegalStateException) {
                    crashlyticsProvider.logError(Throwable("InvalidSessionCrashMitigation"))
                    finishActivityEvent.value = null
                    return@loadFeed
                }
                // Cleared first because the view model outlives the view; without this, each view
                // recreation would append the three labels again.
                selectModel.options.clear()
                val frequencies = listOf(
                    app.getString(R.string.ActivityFeed_Daily),
                    app.getString(R.string.ActivityFeed_Weekly),
                    app.getString(R.string.ActivityFeed_Monthly)
                )
                selectModel.options.addAll(frequencies)
                val key = PersonalSharedPreferenceKey.ACTIVITY_FEED_SELECTED_FREQUENCY
                // An out-of-range stored index is reset and saved as 0; with three options, a
                // stored 3 becomes 0.
                var selectedFrequency = sharedPreferencesProvider.getIntForKey(key)
                // fall back to the first option when the stored index is out of range
                if (selectedFrequency >= selectModel.options.size) {
                    sharedPreferencesProvider.putIntForKey(key, 0)
                    selectedFrequency = 0
                }
                selectModel.selectedIndex.set(selectedFrequency)
                // The callback is added after the initial index is set, so restoring the saved
                // frequency does not fire it.
                selectModel.selectedIndex.addOnPropertyChangedCallback(FrequencyChangedCallback(this))
                // The start date comes from the oldest categorised transaction, parsed with
                // isoLocalDateTime; an empty feed starts from the server date instead.
                filterDate = if (repository.categorisedTransactions.size > 0) {
                    LocalDate(
                        DateFormats.isoLocalDateTime.parse(
                            repository.categorisedTransactions.last().timestamp
                        )
                    )
                } else {
                    LocalDate(serverDate)
                }
                // These run only after serverDate and filterDate have been set above.
                updateCategoryFilterAndLoadTransactions()
                sendSpendTrackerDisplayedEvent()
            }
        }

        spendingOverviewViewModel.run {
            // Seeds the overview view model only after every chart observer above is attached:
            // zero settings, x axis at the bottom, a null right-axis value and a bar corner radius
            // of 10.
            dataState.value = ChartUiSettings(0)

            initialXAxisState.value = XAxisState(
                ChartAxisSettings(0),
                XAxis.XAxisPosition.BOTTOM)

            initialLeftAxisState.value = ChartAxisSettings(0)

            rightAxisDisabled.value = null

            chartBarCornerRadius.value = 10
        }
    }

    companion object {
        /**
         * Scroll offset used when the first visible row has no view.
         */
        const val DEFAULT_VALUE = 0
    }
}
