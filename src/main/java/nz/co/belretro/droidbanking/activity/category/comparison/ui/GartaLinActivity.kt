/*
 * Shows a horizontal bar chart that compares spending by category, with a view model driving it.
 * Injection happens at construction. onCreate then binds the layout, gets the view model and
 * subscribes a separate handler object, given this activity, to each event stream. It then seeds
 * the chart inputs, decides whether to show a one-off tip and finally calls viewCreated. Month and
 * category changes arrive through IndexListener and ActionListener. Each sets a source tag on the
 * view model before refreshComparison, so the refresh can tell what triggered it. Results from
 * request 6578 are forwarded back to the view model.
 */
package nz.co.belretro.droidbanking.activity.category.comparison.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.github.mikephil.charting.charts.HorizontalBarChart

import javax.inject.Inject

import kotlinx.coroutines.launch

import activityfeed2.ChartAxisSettings

import app.categorychart.ActionListener
import app.categorychart.ActivityFinisher
import app.categorychart.AxisEnabledUpdater
import app.categorychart.AxisLabelsUpdater
import app.categorychart.BarChartHeightSetter
import app.categorychart.BarDataBinder
import app.categorychart.CategoryDetailsLauncher
import app.categorychart.ChartSettingsUpdater
import app.categorychart.DatePickerLauncher
import app.categorychart.IndexListener
import app.categorychart.LongestLabelOffsetUpdater
import app.categorychart.RendererUpdater
import app.categorychart.TopFiveSheetLauncher
import app.categorychart.TransitionStarter
import app.categorychart.XAxisConfigurer

import app.gartalin.GartaLinViewModel
import app.gartalin.HorizontalChartUiSettings
import app.gartalin.TipDismissAction

import app.categorydetail.UcdbwPreferences
import app.databinding6.ChartBinding
import app.di.providers.InjectorHolder

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.activity.R as ActivityR
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

class GartaLinActivity : BNZLoggedInActionBarActivity(), IndexListener, ActionListener {

    /**
     * Stores the picked month index before refreshing, so the refresh reads the new month.
     */
    override fun onIndex(index: Int) {
        with(viewModel) {
            selectedMonthIndex = index
            source = "changeMonth"
            refreshComparison()
        }
    }

    /**
     * Category selection changed. The current month is kept, and only the source tag and data are
     * refreshed.
     */
    override fun onAction() {
        with(viewModel) {
            source = "changeCategories"
            refreshComparison()
        }
    }

    /**
     * Injected by the init block, which runs before onCreate reads it.
     */
    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreate. Any access before that, including from the listener callbacks, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: GartaLinViewModel
    lateinit var binding: ChartBinding
    lateinit var barChart: HorizontalBarChart
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, ActivityR.layout.category_comparison_activity)
        barChart = binding.chart

        // Scoped to this activity, so the same view model instance survives configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(GartaLinViewModel::class.java)

        setContentView(binding.root)
        binding.setChartModel(viewModel)

        setToolbarTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_downward_bnz_blue)
        // Slides the screen in from the bottom. onPause plays the matching slide-out when
        // finishing.
        overridePendingTransition(R.anim.sg_slide_in_from_bottom, R.anim.sg_noanim)

        // LiveData observers bound to this activity's lifecycle deliver values only while it is at
        // least started, and they are removed when it is destroyed.
        with(viewModel) {
            // Setup
            events.setBarChartData.observe(this@GartaLinActivity, Observer(BarDataBinder(this@GartaLinActivity)))
            events.extraLeftOffsetToFitLabel.observe(this@GartaLinActivity, Observer(LongestLabelOffsetUpdater(this@GartaLinActivity)))
            events.setBarChartCornerRadius.observe(this@GartaLinActivity, Observer(RendererUpdater(this@GartaLinActivity)))
            events.setInitialXAxisState.observe(this@GartaLinActivity, Observer(XAxisConfigurer(this@GartaLinActivity)))
            events.setXAxisValues.observe(this@GartaLinActivity, Observer(AxisLabelsUpdater(this@GartaLinActivity)))
            events.showDatePicker.observe(this@GartaLinActivity, Observer(DatePickerLauncher(this@GartaLinActivity)))
            events.showTopFiveBottomSheet.observe(this@GartaLinActivity, Observer(TopFiveSheetLauncher(this@GartaLinActivity)))
            events.setBarChartHeight.observe(this@GartaLinActivity, Observer(BarChartHeightSetter(this@GartaLinActivity)))
            events.startCategoryDetailsActivity.observe(this@GartaLinActivity, Observer(CategoryDetailsLauncher(this@GartaLinActivity)))
            events.prepareNotificationVisibility.observe(this@GartaLinActivity, Observer(TransitionStarter(this@GartaLinActivity)))
            events.finishUI.observe(this@GartaLinActivity, Observer(ActivityFinisher(this@GartaLinActivity)))

            events.setupInitialBarChartState.observe(this@GartaLinActivity, Observer(ChartSettingsUpdater(this@GartaLinActivity)))
            events.setLeftAxisEnabled.observe(this@GartaLinActivity, Observer(AxisEnabledUpdater(this@GartaLinActivity)))

            // Seeds the chart inputs: default horizontal settings, the left axis off, an x-axis
            // setting built from 0, and a 10f corner radius.
            initialBarChartState.value = HorizontalChartUiSettings()
            leftAxisEnabled.value = false
            initialXAxisState.value = ChartAxisSettings(0)
            barChartCornerRadius.value = 10f

            // Tip notification
            val key = PersonalSharedPreferenceKey.MAESTRO_CATEGORY_COMPARISON_TIP_SHOULD_DISPLAY
            // Defaults to true, so the tip shows until the flag is cleared.
            val tipShouldDisplay = sharedPreferencesProvider.getBooleanOrDefault(key, true)
            if (tipShouldDisplay) {
                viewState.notificationModel.run {
                    title.set(context.getString(ActivityR.string.Category_Comparison_Notification_Title))
                    message.set(context.getString(ActivityR.string.Category_Comparison_Notification_Message))
                    linkUrl.set(context.getString(ActivityR.string.Category_Comparison_Notification_ButtonText))
                    buttonEnabled.set(true)
                    messageVisible.set(false)
                    textState.imageRes.set(ActivityR.drawable.ic_category_comparison_tip)
                    // this@with is the view model, so dismissing the tip goes back to it.
                    listener = TipDismissAction(this@with)
                }
                val countKey = PersonalSharedPreferenceKey.MAESTRO_CATEGORY_COMPARISON_TIP_DISPLAY_COUNT
                // Counts each launch that shows the tip. For example, a stored 2 becomes 3, the
                // flag is cleared, and this is the last launch to show the tip.
                val displayCount = sharedPreferencesProvider.getIntForKey(countKey) + 1
                sharedPreferencesProvider.putIntForKey(countKey, displayCount)
                if (displayCount == 3) {
                    sharedPreferencesProvider.setBoolean(key, false)
                }

                // The top-five view is selected only on launches that show the tip.
                viewState.topFiveSelected.set(true)
            } else {
                viewState.topFiveSelected.set(false)
            }

            // Runs last, after the observers are registered and the inputs are seeded.
            viewCreated()
        }
    }

    /**
     * Runs at construction, before onCreate, so viewModelFactory is ready when the view model is
     * built.
     */
    init {
        InjectorHolder.getInjector().injectGartaLin(this)
    }

    override fun onPause() {
        super.onPause()
        // The slide-down exit plays only when the activity is closing, not when another screen
        // covers it.
        if (isFinishing) {
            overridePendingTransition(R.anim.sg_noanim, R.anim.sg_slide_out_to_bottom)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that carry no Intent are ignored.
        data?.let {
            val model = viewModel
            val preferences = UcdbwPreferences(data)
            when (requestCode) {
                6578 -> {
                    // Both a successful result and the flag read from the returned Intent are
                    // needed before the view model reacts.
                    if (resultCode == Activity.RESULT_OK && preferences.ucdbwFlag) {
                        model.onActivityResult()
                    }
                }
            }
        }
    }

}
