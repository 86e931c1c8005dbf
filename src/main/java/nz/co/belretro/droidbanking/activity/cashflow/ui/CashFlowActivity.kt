/*
 * Hosts the cash-flow screen. It inflates the data-bound layout, gets a CashFlowTargetsViewModel
 * from the injected factory, and wires up the frequency selector, the cell list and the two pie
 * charts. The view model drives the UI through LiveData events, and each event is observed with a
 * handler wrapped in FunctionObserver. onCreate also seeds view-model state in order: server date,
 * chart settings, margin, targets, tip notification, then the weekly/monthly options. Results from
 * launched screens return through onActivityResult, which changes the selected frequency or
 * refreshes progress, and the view model sits on the event bus only between onResume and onPause.
 */
package nz.co.belretro.droidbanking.activity.cashflow.ui

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.cashflow.BeginDelayedTransitionHandler
import app.cashflow.CellClickHandler
import app.cashflow.ChartDataHandler
import app.cashflow.ChartMarginHandler
import app.cashflow.ChartSettingsHandler
import app.cashflow.FinishActivityHandler
import app.cashflow.LaunchForResultHandler
import app.cashflow.OpenCategoryDetailsHandler
import app.cashflow.ScrollToPositionHandler
import app.cashflow.ScrollToTopHandler
import app.cashflow.RenroRixLauncher
import app.cashflow.ShowCategoryFilterHandler
import app.databinding6.OverviewBinding
import app.di.providers.InjectorHolder
import app.categorydetail.UcdbwPreferences
import app.settarget.TargetDetailsArguments
import cashflow.CashFlowFrequencyCallback
import cashflow.CashFlowTargetsViewModel
import cashflow.HalfPieChartUISettings
import cashflow.NotificationDismissListener
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import javax.inject.Inject
import kotlin.jvm.internal.FunctionAdapter
import kotlin.math.roundToInt
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.features.activity.models.TargetFrequency
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import org.joda.time.LocalDate

class CashFlowActivity : BNZLoggedInActionBarActivity() {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: OverviewBinding
    lateinit var viewModel: CashFlowTargetsViewModel

    /**
     * Injection runs at construction time, so viewModelFactory is already set when onCreate passes
     * it to ViewModelProvider.
     */
    init {
        InjectorHolder.getInjector().injectCashFlow(this)
    }

    companion object {
        /**
         * Fallback selector index, the first option (Weekly), used when the stored frequency index
         * is outside the options list.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned from the binding's expense and income charts in onCreate, so reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var moneyOutChart: PieChart
    lateinit var moneyInChart: PieChart

    /**
     * Acts only when data is non-null and resultCode is RESULT_OK; any other request code is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            viewModel.apply {
                if (resultCode == RESULT_OK) {
                    when (requestCode) {
                        3865 -> {
                            TargetDetailsArguments(data).targetDetails?.let {
                                // Maps the target frequency to a selector index: WEEKLY gives 0
                                // and any other frequency gives 1, matching the Weekly/Monthly
                                // order built in onCreate. A changed index fires the frequency
                                // callback. An ObservableInt set to its current value does not
                                // notify, so in that case progress is updated directly.
                                val index = if (it.frequency == TargetFrequency.WEEKLY) 0 else 1
                                if (selectModel.selectedIndex.get() != index) {
                                    selectModel.selectedIndex.set(index)
                                } else {
                                    updateTargetProgress()
                                }
                            } ?: let {
                                showBudgetsError()
                                sessionProvider.setTargets(null)
                            }
                        }
                        // Handled exactly like 3865.
                        4933 -> {
                            TargetDetailsArguments(data).targetDetails?.let {
                                val index = if (it.frequency == TargetFrequency.WEEKLY) 0 else 1
                                if (selectModel.selectedIndex.get() != index) {
                                    selectModel.selectedIndex.set(index)
                                } else {
                                    updateTargetProgress()
                                }
                            } ?: let {
                                showBudgetsError()
                                sessionProvider.setTargets(null)
                            }
                        }
                        9098 -> {
                            // Targets are reloaded only when the returned preferences flag is
                            // true.
                            if (UcdbwPreferences(data).ucdbwFlag) {
                                refreshTargets()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.cashflow_activity)

        viewModel = ViewModelProvider(this, viewModelFactory).get(CashFlowTargetsViewModel::class.java)
        setContentView(binding.root)
        binding.setViewModel(viewModel)

        // The selector and the frequency logic below share the same selectModel, so its options
        // and selectedIndex drive both.
        binding.selector.bindModel(viewModel.selectModel)
        val context = binding.root.context
        binding.recycler.apply {

            // The adapter builds the cash-flow cell holders, and taps go to a CellClickHandler
            // bound to this activity.
            adapter = CashFlowCellAdapter(context, CellClickHandler(this@CashFlowActivity, 0))
            addDividerDecoration()
        }
        moneyOutChart = binding.expenseChart
        moneyInChart = binding.incomeChart

        setToolbarTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(nz.co.belretro.droidbanking.R.drawable.ic_arrow_downward_bnz_blue)

        // Entry slides in from the bottom; onPause plays the matching slide-out when the activity
        // finishes.
        overridePendingTransition(
                nz.co.belretro.droidbanking.R.anim.sg_slide_in_from_bottom, nz.co.belretro.droidbanking.R.anim.sg_noanim
        )

        // Each event is observed for this activity's lifecycle, and each handler receives the
        // activity so it can act on its views and charts.
        viewModel.events.beginDelayedTransition.observe(this, FunctionObserver(BeginDelayedTransitionHandler(this)))
        viewModel.events.showCategoryFilter.observe(this, FunctionObserver(ShowCategoryFilterHandler(this)))
        viewModel.events.chartSettings.observe(this, FunctionObserver(ChartSettingsHandler(this)))
        viewModel.events.chartData.observe(this, FunctionObserver(ChartDataHandler(this)))
        viewModel.events.openCategoryDetails.observe(this, FunctionObserver(OpenCategoryDetailsHandler(this)))
        viewModel.events.chartMargin.observe(this, FunctionObserver(ChartMarginHandler(this)))
        viewModel.events.renroRixLauncher.observe(this, FunctionObserver(RenroRixLauncher(this)))
        viewModel.events.scrollToPosition.observe(this, FunctionObserver(ScrollToPositionHandler(this)))
        viewModel.events.finishActivity.observe(this, FunctionObserver(FinishActivityHandler(this)))
        viewModel.events.scrollToTop.observe(this, FunctionObserver(ScrollToTopHandler(this)))
        viewModel.events.launchForResult.observe(this, FunctionObserver(LaunchForResultHandler(this)))

        // If reading the session's server date throws IllegalStateException, the error is logged,
        // finishUI is posted and onCreate returns. Charts, targets, the tip and the frequency
        // options are then never set up, and the frequency callback is never registered.
        try {
            viewModel.serverDate = LocalDate(viewModel.sessionProvider.serverDate)
        } catch (exception: IllegalStateException) {
            Throwable("InvalidSessionCrashMitigation").also {
                viewModel.crashlyticsProvider.logError(it)
            }
            viewModel.finishUI.value = null
            return
        }
        viewModel.setupInitialBarChartState.value = HalfPieChartUISettings()
        // Picks the margin by screen width, then rounds the dimension to whole pixels: 360dp uses
        // the big-screen dimension, while exactly 320dp uses the small one.
        viewModel.setChartMargin.value = if (viewModel.screenConfigProvider.screenWidthDp() > 320) {
            viewModel.app.resources.getDimension(R.dimen.CashFlow_Margin_Big_Screen).roundToInt()
        } else {
            viewModel.app.resources.getDimension(R.dimen.CashFlow_Margin_Small_Screen).roundToInt()
        }
        viewModel.refreshTargets()

        viewModel.categoryState.apply {
            // The tip shows while the stored flag holds, defaulting to true. Each showing
            // increments and saves a display count, and the flag is cleared when the count reaches
            // 3. From a stored count of 0, the tip appears on three loads: 0→1, 1→2, 2→3, after
            // which the flag is false.
            if (viewModel.sharedPreferencesProvider.getBooleanOrDefault(PersonalSharedPreferenceKey.MAESTRO_CASHFLOW_TIP_SHOULD_DISPLAY, true)) {

                notificationModel.title.set(viewModel.app.getString(R.string.CashFlow_Notification_Title))
                notificationModel.message.set(viewModel.app.getString(R.string.CashFlow_Notification_Message))
                notificationModel.linkUrl.set(viewModel.app.getString(R.string.CashFlow_Notification_ButtonText))
                notificationModel.buttonEnabled.set(true)
                notificationModel.messageVisible.set(false)
                notificationModel.textState.iconRes.set(R.drawable.ic_cashflow_tip)
                notificationModel.listener = NotificationDismissListener(viewModel)

                viewModel.sharedPreferencesProvider.getIntForKey(PersonalSharedPreferenceKey.MAESTRO_CASHFLOW_TIP_DISPLAY_COUNT).inc()
                        .let {
                            viewModel.sharedPreferencesProvider.putIntForKey(PersonalSharedPreferenceKey.MAESTRO_CASHFLOW_TIP_DISPLAY_COUNT, it)
                            if (it == 3) viewModel.sharedPreferencesProvider.setBoolean(PersonalSharedPreferenceKey.MAESTRO_CASHFLOW_TIP_SHOULD_DISPLAY, false)
                            visible.set(true)
                        }
            } else {
                visible.set(false)
            }
        }

        viewModel.eventLoggerProvider.logEvent(EventDTO("maestroCashflowLoaded", mutableMapOf("source" to "initialLoad")))

        // load frequency selection
        viewModel.selectModel.options.apply {
            clear()
            viewModel.app.let {
                addAll(listOf(it.getString(R.string.ActivityFeed_Weekly), it.getString(R.string.ActivityFeed_Monthly)))
                // A stored index past the end of the two options, for example 2, is reset to
                // DEFAULT_INDEX and saved back; 0 or 1 is kept as is.
                val selectedIndex = viewModel.sharedPreferencesProvider.getIntForKey(PersonalSharedPreferenceKey.CASH_FLOW_SELECTED_FREQUENCY)
                    .let {
                    if (it >= size) {
                        viewModel.sharedPreferencesProvider.putIntForKey(PersonalSharedPreferenceKey.CASH_FLOW_SELECTED_FREQUENCY, DEFAULT_INDEX)
                        DEFAULT_INDEX
                    } else it
                }
                viewModel.selectModel.selectedIndex.set(selectedIndex)
            }
        }
        // The callback is added after the saved index is restored, so the restore does not trigger
        // it; only later changes from the selector or onActivityResult do.
        viewModel.selectModel.selectedIndex.addOnPropertyChangedCallback(CashFlowFrequencyCallback(viewModel))
    }

    override fun onResume() {
        super.onResume()
        // The view model receives bus events only while the activity is resumed; onPause
        // unregisters it.
        viewModel.eventBusProvider.register(viewModel)
    }

    override fun onPause() {
        viewModel.eventBusProvider.unregister(viewModel)
        super.onPause()
        // Only on finishing does the exit play the slide-out-to-bottom animation, mirroring the
        // slide-in entry.
        if (isFinishing) {
            overridePendingTransition(nz.co.belretro.droidbanking.R.anim.sg_noanim,
                    nz.co.belretro.droidbanking.R.anim.sg_slide_out_to_bottom)
        }
    }

    /**
     * Adapts a Kotlin function to LiveData's Observer. equals and hashCode use the wrapped
     * function, so two wrappers around the same function instance compare equal.
     */
    private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun getFunctionDelegate() = function
        override fun onChanged(value: T) {
            function.invoke(value)
        }

        override fun equals(other: Any?) =
            (other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate)

        override fun hashCode() = function.hashCode()
    }

    /**
     * Builds one unlabeled data set. Colors are resource IDs resolved to color ints against this
     * activity, in entry order. Icons and values are hidden unless the caller asks for them.
     */
    fun buildPieData(entries: List<PieEntry>, colors: List<Int>, drawIcon: Boolean = false, drawValues: Boolean = false): PieData {
        val dataSet = PieDataSet(entries, null)
        dataSet.setDrawIcons(drawIcon)
        dataSet.setDrawValues(drawValues)
        dataSet.setColors(colors.map { ContextCompat.getColor(this, it) })
        return PieData(dataSet)
    }
}
