/*
 * Mirrors a GartaLinViewModel's viewState onto a spending overview: the month button label, three
 * chart header labels, and a notification and divider that share one visibility value. Five
 * observables are registered under local ids 0-4. onFieldChange turns a change into bit 1 shl id
 * in mDirtyFlags, setChartModel adds 0x20 and invalidateAll sets 0x40, and executeBindings
 * consumes the flags to refresh only what is dirty. A tap builds a data object from the current
 * model and posts it to one of the model's event fields. Every read and write of mDirtyFlags here
 * is synchronized on the instance.
 */
package app.databinding6

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding2.ViewBindingAdapters
import app.gartalin.GartaLinViewModel
import app.gartalin.MonthData
import app.gartalin.Top5CategoriesData
import com.github.mikephil.charting.charts.HorizontalBarChart
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationAction
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextView
import ui.click.IndexClickListener
import ui.click.IndexClickListener.ItemSelectedListener

/**
 * Binds the viewState of a GartaLinViewModel to the chart header labels and the
 * notification. Clicks on the month button and on barContainer route through onItemSelected by
 * index.
 */
public class SpendingOverviewBinding private constructor(view : DataBindingComponent?, _root : View, _bindings : Array<out Any?>) : ChartBinding(view, _root, _bindings[8] as HorizontalBarChart, _bindings[1] as LinearLayout, _bindings[3] as View, _bindings[6] as LinearLayout, _bindings[7] as SGTextView, _bindings[4] as SGTextView, _bindings[5] as SGTextView),
        ItemSelectedListener {
    // bits 0x1-0x10 track the observed fields, 0x20 the chart model, 0x40 a full rebind
    var mDirtyFlags: Long = -1L
    // views
    val mboundView2: SGNotificationAction
    /**
     * The month button shows viewState.monthLabel and opens the date picker through callback1,
     * which is index 2.
     */
    val mboundView9: Button
    // listeners
    val callback1: View.OnClickListener?
    val callback3: View.OnClickListener?
    constructor(_view : View, _bindingComponent : DataBindingComponent?) : this(_bindingComponent, _view, ViewDataBinding.mapBindings(_bindingComponent, _view, 11, null, sViewsWithIds)) {
    }
    /**
     * mapBindings fills 11 slots: slots 0-9 are the bound views, and slot 10 is
     * spendingOverviewContainer, found by id and only cast here.
     */
    init {
        _bindings[10] as LinearLayout?
        this.chart.setTag(null)
        this.legendContainer.setTag(null)
        (_bindings[0] as ScrollView).setTag(null)
        this.mboundView2 = _bindings[2] as SGNotificationAction
        this.mboundView2.setTag(null)
        this.mboundView9 = _bindings[9] as Button
        this.mboundView9.setTag(null)
        this.divider.setTag(null)
        this.barContainer.setTag(null)
        this.labelStart.setTag(null)
        this.labelMiddle.setTag(null)
        this.labelEnd.setTag(null)
        setRootTag(_root)
        // listeners
        val _v12 : android.view.View.OnClickListener?
        _v12 = IndexClickListener(this, 2)
        // Index 2 belongs to callback1 and index 1 to callback3; both listeners are attached only
        // on a full rebind.
        this.callback1 = _v12
        val _v15 : android.view.View.OnClickListener?
        _v15 = IndexClickListener(this, 1)
        this.callback3 = _v15
        // Replaces the initial -1 with 0x40 and schedules the first pass.
        invalidateAll()
    }
    /**
     * Reads mChartModel at tap time, and with no model the tap is dropped. Index 1 posts the
     * categories of categorySummary.categoriesSpendData. Index 2 posts the dates of
     * categorySpendByMonth together with selectedMonthIndex.
     */
    public override fun onItemSelected(_virtualId : Int) : Unit {
        when(_virtualId) {
            1->{
                val categoriesViewModel : GartaLinViewModel?
                categoriesViewModel = this.mChartModel
                if (categoriesViewModel!=null) {
                    // The category order follows categorySummary.categoriesSpendData as given.
                    val list = categoriesViewModel.categorySummary.categoriesSpendData.map { it.category }
                    val categoryData : Top5CategoriesData?
                    categoryData = Top5CategoriesData(list)
                    categoriesViewModel.topFiveBottomSheetEvent.setValue(categoryData)
                }
            }
            2->{
                val categoriesViewModel : GartaLinViewModel?
                categoriesViewModel = this.mChartModel
                if (categoriesViewModel!=null) {
                    // Each entry of categorySpendByMonth becomes one month, so three entries give
                    // three dates. selectedMonthIndex is passed on unchanged, with no range check.
                    val months = categoriesViewModel.categorySpendByMonth.map { it.date }
                    val selectedMonthIndex = categoriesViewModel.selectedMonthIndex
                    val monthData : MonthData?
                    monthData = MonthData(months, selectedMonthIndex)
                    categoriesViewModel.datePickerEvent.setValue(monthData)
                }
            }
        }
    }
    /**
     * True until executeBindings has consumed every set bit.
     */
    override public fun hasPendingBindings() : Boolean {
        synchronized(this) {
            if (this.mDirtyFlags!=0L) {
                return true
            }
        }
        return false
    }
    /**
     * 0x40 is part of every mask in executeBindings, so the next pass re-reads all fields and
     * re-attaches both click listeners.
     */
    override fun invalidateAll() : Unit {
        synchronized(this) {
            this.mDirtyFlags = 64L
        }
        this.requestRebind()
    }
    /**
     * Local id n maps to bit 1 shl n: 0 is topFiveSelected, 1 monthLabel, 2 chooseCategoriesLabel,
     * 3 topFiveLabel and 4 totalSpendText. An unknown id returns false and schedules nothing.
     */
    public override fun onFieldChange(_mLocalFieldId : Int, _object : Any?, _fieldId : Int) : Boolean {
        when(_mLocalFieldId) {
            0->{
                return onChangeChartModelViewStateTopFiveSelected(_object as ObservableBoolean?, _fieldId)
            }
            1->{
                return onChangeChartModelViewStateMonthLabel(_object as ObservableField<*>?, _fieldId)
            }
            2->{
                return onChangeChartModelViewStateChooseCategoriesLabel(_object as ObservableField<*>?, _fieldId)
            }
            3->{
                return onChangeChartModelViewStateTopFiveLabel(_object as ObservableField<*>?, _fieldId)
            }
            4->{
                return onChangeChartModelViewStateTotalSpendText(_object as ObservableField<*>?, _fieldId)
            }
        }
        return false
    }
    // fieldId 0 means the whole observable changed
    private fun onChangeChartModelViewStateTopFiveSelected(`object`: ObservableBoolean?, fieldId: Int) : Boolean {
        when (fieldId) {
            0->{
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 1L
                }
                return true
            }
        }
        return false
    }
    /**
     * Like the handler above, this one and those below react only to fieldId 0 and otherwise
     * return false.
     */
    private fun onChangeChartModelViewStateMonthLabel(`object`: ObservableField<*>?, fieldId: Int) : Boolean {
        when (fieldId) {
            0->{
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 2L
                }
                return true
            }
        }
        return false
    }
    private fun onChangeChartModelViewStateChooseCategoriesLabel(`object`: ObservableField<*>?, fieldId: Int) : Boolean {
        when (fieldId) {
            0->{
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 4L
                }
                return true
            }
        }
        return false
    }
    private fun onChangeChartModelViewStateTopFiveLabel(`object`: ObservableField<*>?, fieldId: Int) : Boolean {
        when (fieldId) {
            0->{
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 8L
                }
                return true
            }
        }
        return false
    }
    private fun onChangeChartModelViewStateTotalSpendText(`object`: ObservableField<*>?, fieldId: Int) : Boolean {
        when (fieldId) {
            0->{
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 16L
                }
                return true
            }
        }
        return false
    }
    /**
     * Accepts only variable id 6; any other id returns false. A value of another type fails the
     * cast.
     */
    override fun setVariable(variableId : Int, variable : Any?) : Boolean  {
        var variableSet : Boolean = true
        when (variableId) {
            6 -> {
                this.setChartModel(variable as GartaLinViewModel?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }
    /**
     * Any call, even with the same model or null, ORs in 0x20, so every field is re-read and
     * re-registered against the new viewState.
     */
    public override fun setChartModel(chartModel : GartaLinViewModel?) : Unit {
        this.mChartModel = chartModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 32
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }
    /**
     * Example: a monthLabel change sets 0x2. Both 0x7f and 0x62 match, so only monthLabel is
     * re-read and only the text of mboundView9 is set. After setChartModel (0x20), every read and
     * write runs except the listener block, which needs 0x40.
     */
    public override fun executeBindings(): Unit {
        // Swaps the flags for 0 under the lock, so changes made during this pass are kept for the
        // next one.
        val _dirtyFlags = synchronized(this) {
                val __dirtyFlags = this.mDirtyFlags
                this.mDirtyFlags = 0L
                __dirtyFlags
        }
        val chartModel = this.mChartModel
        var chartModelViewStateTopFiveSelected : Boolean = false
        var chartModelViewStateMonthLabel : String? = null
        var chartModelViewStateChooseCategoriesLabel : String? = null
        var chartModelViewStateNotificationModel : SGNotificationActionModel? = null
        var chartModelViewStateTopFiveLabel : String? = null
        var chartModelViewStateTotalSpendText : String? = null
        if(_dirtyFlags and 0x7fL!=0L){
            val chartModelViewState = chartModel?.viewState
            if(_dirtyFlags and 0x61L!=0L){
                val topFiveSelectedField = chartModelViewState?.topFiveSelected
                this.updateRegistration(0, topFiveSelectedField)
                // A null model, viewState or field leaves topFiveSelected false, and that false is
                // what reaches bindVisibility for both views.
                if(topFiveSelectedField!=null){
                    chartModelViewStateTopFiveSelected = topFiveSelectedField.get()
                }
            }
            if(_dirtyFlags and 0x62L!=0L){
                val monthLabelField = chartModelViewState?.monthLabel
                this.updateRegistration(1, monthLabelField)
                chartModelViewStateMonthLabel = monthLabelField?.get()
            }
            if(_dirtyFlags and 0x64L!=0L){
                val chooseCategoriesLabelField = chartModelViewState?.chooseCategoriesLabel
                this.updateRegistration(2, chooseCategoriesLabelField)
                chartModelViewStateChooseCategoriesLabel = chooseCategoriesLabelField?.get()
            }
            // notificationModel is not observed, so it is read only on a model change or a full
            // rebind, and a null value is passed to setDataModel as is.
            if(_dirtyFlags and 0x60L!=0L && chartModelViewState!=null){
                chartModelViewStateNotificationModel = chartModelViewState.notificationModel
            }
            if(_dirtyFlags and 0x68L!=0L){
                val topFiveLabelField = chartModelViewState?.topFiveLabel
                this.updateRegistration(3, topFiveLabelField)
                chartModelViewStateTopFiveLabel = topFiveLabelField?.get()
            }
            if(_dirtyFlags and 0x70L!=0L){
                val totalSpendTextField = chartModelViewState?.totalSpendText
                this.updateRegistration(4, totalSpendTextField)
                chartModelViewStateTotalSpendText = totalSpendTextField?.get()
            }
        }
        // Runs on a full rebind only: it clears the chart and legendContainer tags again and
        // attaches the two click listeners, which do not depend on the model.
        if(_dirtyFlags and 0x40L!=0L){
            this.chart.setTag(null)
            this.legendContainer.setTag(null)
            this.mboundView9.setOnClickListener(this.callback1)
            this.barContainer.setOnClickListener(this.callback3)
        }
        if(_dirtyFlags and 0x61L!=0L){
            ViewBindingAdapters.bindVisibility(this.mboundView2, chartModelViewStateTopFiveSelected)
            ViewBindingAdapters.bindVisibility(this.divider, chartModelViewStateTopFiveSelected)
        }
        if(_dirtyFlags and 0x60L!=0L){
            this.mboundView2.setDataModel(chartModelViewStateNotificationModel)
        }
        if(_dirtyFlags and 0x62L!=0L){
            TextViewBindingAdapter.setText(this.mboundView9, chartModelViewStateMonthLabel)
        }
        if(_dirtyFlags and 0x64L!=0L){
            TextViewBindingAdapter.setText(this.labelStart, chartModelViewStateChooseCategoriesLabel)
        }
        // labelMiddle shows totalSpendText and labelEnd shows topFiveLabel, each refreshed on its
        // own bit.
        if(_dirtyFlags and 0x70L!=0L){
            TextViewBindingAdapter.setText(this.labelMiddle, chartModelViewStateTotalSpendText)
        }
        if(_dirtyFlags and 0x68L!=0L){
            TextViewBindingAdapter.setText(this.labelEnd, chartModelViewStateTopFiveLabel)
        }
    }
    /**
     * Maps spendingOverviewContainer to slot 10 so that mapBindings can reach it by id.
     */
    companion object {
        @JvmField
        val sViewsWithIds : SparseIntArray = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.spendingOverviewContainer, 10)
        }
    }
}
