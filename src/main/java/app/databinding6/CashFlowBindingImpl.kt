/*
 * Binds a cash-flow view model's category filter state to a coordinator layout of text views, two
 * pie charts, a notification view and a recycler, and routes three click targets back into the
 * view model. Observables from the view model's categoryState are registered under local ids 0–10,
 * and each change sets one bit in mDirtyFlags. setViewModel adds bit 0x800 and invalidateAll sets
 * 0x1000; requestRebind later runs executeBindings, which snapshots and clears the flags and
 * refreshes only the views whose bits are set. Clicks come through ClickCallback instances built
 * with ids 1–3 and reach onClick, which logs an event and either triggers the filter bottom sheet
 * or scrolls to a list header.
 */
package app.databinding6

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.appbar.AppBarLayout
import app.binding2.ViewBindingAdapters
import app.binding2.ContentStateModel
import app.callback.BindingClickListener as ClickCallback
import cashflow.CashFlowTargetsViewModel
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationAction
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelect
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

/**
 * Implements ClickCallback.Listener so the three click listeners can share one onClick, keyed by
 * the integer each ClickCallback was constructed with.
 */
class CashFlowBindingImpl : OverviewBinding, ClickCallback.Listener {
    // view fields:
    val moneyInContainer:LinearLayout
    /**
     * These views exist only in this subclass. The constructor casts them with a non-null cast
     * from slots 12, 13, 14, 15, 2 and 4 of the mapped array, so a null entry in any of those
     * slots throws during construction.
     */
    val moneyInTotalText:SGTextView
    val moneyOutContainer:LinearLayout
    val moneyOutTotalText:SGTextView
    val notificationView:SGNotificationAction
    val filterLabelText:SGTextView
    // The names this class gives the base binding's views.
    private val containerLayout get() = contentLayout
    /**
     * Each alias is a getter that reads the base property on every access, so an alias and its
     * base property always refer to the same view object.
     */
    private val coordContainer get() = coordinator
    private val emptyStateText get() = subtitleText
    private val notificationAction get() = footerLayout
    private val category get() = icon
    private val visibleActions get() = recycler
    private val moneyInText get() = titleText

    // listeners
    val categoriesOnClickListener:View.OnClickListener?
    val moneyOutClickListener:View.OnClickListener?
    val moneyInClickListener:View.OnClickListener?

    // dirty flags
    var mDirtyFlags:Long = -1L

    /**
     * Maps view ids that carry no binding expression to slots 18–23 of the mapped-views array. The
     * constructor reads slot 18 as the AppBarLayout passed to the base class, and the array size
     * given to mapBindings is 24, which makes slot 23 the last.
     */
    companion object {
        @JvmField
        val VIEW_ID_TO_INDEX:SparseIntArray = SparseIntArray().apply {
            put(R.id.appbar, 18)
            put(R.id.collapsing, 19)
            put(R.id.money_in, 20)
            put(R.id.money_out, 21)
            put(R.id.chartDivider, 22)
            put(R.id.transactionsContainer, 23)
        }
    }

    // 1: category filter, 2: money in total, 3: money out total
    override fun onClick(id:Int) {
        // Each branch reads mViewModel into a local once and does nothing when it is null, so
        // clicks that arrive before setViewModel are ignored.
        run {
            when (id) {
                // Filter tapped: sets the bottom-sheet trigger, then logs which category keys are
                // in the filter and which cached categories are not.
                1 -> {
                    var vmodel = mViewModel
                    vmodel?.apply {
                        showCategoryFilterBottomSheet.value = 6666
                        // LinkedHashMap keeps insertion order, so categoriesOn is written to the
                        // logged map before categoriesOff.
                        val map: MutableMap<String, String> = LinkedHashMap()
                        val present = cashFlowCategoryFilterProvider.getAll()
                        // joinToString with default arguments separates keys with a comma and a
                        // space; for example, keys A and B become "A, B".
                        map["categoriesOn"] = present.joinToString()
                        val categories = cachedCategoryProvider.getCategories()
                        // A cached category counts as off when its key is missing from the filter
                        // provider's set. If getAll returns the same set on every call, each
                        // cached key appears in exactly one of the two lists, and filter keys that
                        // are not cached appear only in categoriesOn.
                        val absent = categories.filter {
                            !cashFlowCategoryFilterProvider.getAll().contains(it.key)
                        }
                        map["categoriesOff"] = absent.map { it.key }.joinToString()
                        val event = EventDTO("maestroCashflowFilterCategory", map)
                        eventLoggerProvider.logEvent(event)
                    }
                }
                // Money-in total tapped: finds the first SGCellBasicMessageModel whose text equals
                // the localized money-in string and asks the screen to scroll to that position in
                // categoryState.items.
                2 -> {
                    var vmodel = mViewModel
                    vmodel?.apply {
                        val listStates = categoryState.items
                        // index stays -1 when the list is empty or no header matches, and that -1
                        // is the value passed to scrollScreenToPosition.
                        var index = -1
                        var position = 0
                        // position counts every item, not only message cells, so index is the
                        // position in the full list; for example, with [other cell, money-in
                        // header] the index becomes 1.
                        for (sgCellModel in listStates) {
                            // The match is on displayed text, so the header is found only while
                            // its text equals the current resource string for
                            // R.string.CashFlow_MoneyIn.
                            if (sgCellModel is SGCellBasicMessageModel
                                && sgCellModel.text.get() == app.getString(R.string.CashFlow_MoneyIn)
                            ) {
                                index = position
                                break
                            }
                            position++
                        }
                        scrollScreenToPosition.setValue(index)
                        // The money-out branch logs under the same event name, and only the
                        // totalSelected value tells the two apart.
                        val map: MutableMap<String, String> = LinkedHashMap()
                        map["totalSelected"] = "moneyIn"
                        val event = EventDTO("maestroCashflowMoneyInOrOutTotals", map)
                        eventLoggerProvider.logEvent(event)
                    }
                }
                // Mirrors the money-in branch, matching R.string.CashFlow_MoneyOut instead. It
                // passes -1 when no header matches and logs totalSelected as moneyOut.
                3 -> {
                    var vmodel = mViewModel
                    vmodel?.apply {
                        val listStates = categoryState.items
                        var index = -1
                        var position = 0
                        for (sgCellModel in listStates) {
                            if (sgCellModel is SGCellBasicMessageModel
                                && sgCellModel.text.get() == app.getString(R.string.CashFlow_MoneyOut)
                            ) {
                                index = position
                                break
                            }
                            position++
                        }
                        scrollScreenToPosition.setValue(index)
                        val map: MutableMap<String, String> = LinkedHashMap()
                        map["totalSelected"] = "moneyOut"
                        val event = EventDTO("maestroCashflowMoneyInOrOutTotals", map)
                        eventLoggerProvider.logEvent(event)
                    }
                }
            }
        }
    }

    /**
     * Stores the model and sets bit 0x800. Every block in executeBindings includes that bit in its
     * mask, so all of them re-read from the new categoryState. It then notifies property id 6, the
     * only id setVariable accepts, and schedules a rebind.
     */
    override fun setViewModel(viewModel:CashFlowTargetsViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            // The flag is updated under the lock because onFieldChange, hasPendingBindings and
            // executeBindings read or write mDirtyFlags under the same monitor.
            mDirtyFlags = mDirtyFlags or 0x800L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    /**
     * Receives the views that mapBindings collected. Slots 0–18 are each either passed to the base
     * class or assigned to a field of this class, and every one has its tag cleared after the
     * layout's binding tags have been read.
     */
    private constructor(
        bindingComponent:DataBindingComponent?,
        root:View,
        bindings:Array<Any?>
    ) : super(bindingComponent,
              root,
              bindings[18] as AppBarLayout?,
              bindings[5] as LinearLayout?,
              bindings[7] as SGTextView?,
              bindings[1] as LinearLayout?,
              bindings[0] as CoordinatorLayout?,
              bindings[11] as SGTextView?,
              bindings[16] as SGSelect?,
              bindings[6] as ImageView?,
              bindings[9] as PieChart?,
              bindings[8] as PieChart?,
              bindings[3] as View?,
              bindings[17] as SGRecyclerView?,
              bindings[10] as SGTextView?) {
        // Tags are cleared through both base properties and the aliases above, because both refer
        // to the same views.
        this.titleText.setTag(null)
        this.totalText.setTag(null)
        this.containerLayout.setTag(null)
        this.coordContainer.setTag(null)
        this.emptyStateText.setTag(null)
        this.notificationAction.setTag(null)
        this.category.setTag(null)
        this.moneyInContainer = bindings[12] as LinearLayout
        this.moneyInContainer.setTag(null)
        this.moneyInTotalText = bindings[13] as SGTextView
        this.moneyInTotalText.setTag(null)
        this.moneyOutContainer = bindings[14] as LinearLayout
        this.moneyOutContainer.setTag(null)
        this.moneyOutTotalText = bindings[15] as SGTextView
        this.moneyOutTotalText.setTag(null)
        this.notificationView = bindings[2] as SGNotificationAction
        this.notificationView.setTag(null)
        this.filterLabelText = bindings[4] as SGTextView
        this.filterLabelText.setTag(null)
        this.expenseChart.setTag(null)
        this.incomeChart.setTag(null)
        this.divider.setTag(null)
        this.visibleActions.setTag(null)
        this.moneyInText.setTag(null)
        // setRootTag associates the root view with this binding instance.
        setRootTag(root)
        // listeners
        this.categoriesOnClickListener = ClickCallback(this, 1)
        this.moneyOutClickListener = ClickCallback(this, 3)
        this.moneyInClickListener = ClickCallback(this, 2)
        // Sets bit 0x1000 so the first executeBindings runs every block, including the one-time
        // listener wiring.
        invalidateAll()
    }

    /**
     * Replaces the flags with 0x1000 rather than ORing it in. Every mask in executeBindings
     * contains that bit, so dropping the earlier bits loses nothing and a full refresh follows.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1000L
        }
        super.requestRebind()
    }

    /**
     * Any nonzero flag counts as pending, including the initial -1. executeBindings resets the
     * flags to 0 under the same lock.
     */
    override fun hasPendingBindings():Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }
    }

    /**
     * Routes a change from the observable registered under localFieldId, the first argument of
     * updateRegistration in executeBindings, to a handler that sets bit 1 shl localFieldId. For
     * example, local id 6 sets 0x40, which the 0x1840 block picks up. Unknown ids return false,
     * which reports that nothing changed.
     */
    override fun onFieldChange(
        localFieldId:Int,
        observable:Any?,
        fieldId:Int,
    ):Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeCategoryStateVisible(observable as ObservableBoolean?,
                        fieldId)
            }
            1 -> {
                return onChangeCategoryStateSubtitle(
                    observable as ObservableField<String?>?,
                    fieldId)
            }
            2 -> {
                return onChangeCategoryStateTextStyle(
                    observable as ObservableInt?,
                    fieldId)
            }
            3 -> {
                return onChangeCategoryStateMoneyOutTotal(
                    observable as ObservableField<String?>?,
                    fieldId)
            }
            4 -> {
                return onChangeCategoryStateFilterLabel(observable as ObservableField<String?>?,
                        fieldId)
            }
            5 -> {
                return onChangeCategoryStateTitle(observable as ObservableField<String?>?, fieldId)
            }
            6 -> {
                return onChangeCategoryStateMoneyInTotal(observable as ObservableField<String?>?,
                        fieldId)
            }
            7 -> {
                return onChangeCategoryStateListStateCount(
                    observable as ObservableInt?,
                    fieldId)
            }
            8 -> {
                return onChangeCategoryStateAllCategoriesLabel(
                    observable as ObservableField<String?>?,
                    fieldId)
            }
            9 -> {
                return onChangeCategoryStateListStateHasContent(
                    observable as ObservableBoolean?,
                    fieldId)
            }
            10 -> {
                return onChangeCategoryStateItems(observable as ObservableList<SGCellModel?>?,
                        fieldId)
            }
        }
        return false
    }

    /**
     * Only fieldId 0, the id these observables report when their value changes, sets the bit; any
     * other id is reported as no change. The handlers below follow the same pattern. This bit,
     * 0x1, drives the visibility of notificationView and divider.
     */
    private fun onChangeCategoryStateVisible(
        CategoryState_visible:ObservableBoolean?,
        fieldId:Int,
    ):Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 1
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x2 re-reads subtitle and writes it to emptyStateText.
     */
    private fun onChangeCategoryStateSubtitle(
        CategoryState_subtitle:ObservableField<String?>?,
        fieldId:Int,
    ):Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 2
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x4 re-reads textStyle and applies it to totalText.
     */
    private fun onChangeCategoryStateTextStyle(
        CategoryState_textStyle:ObservableInt?,
        fieldId:Int,
    ):Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 4
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x8 re-reads moneyOutTotal and writes it to moneyOutTotalText.
     */
    private fun onChangeCategoryStateMoneyOutTotal(
        CategoryState_moneyOutTotal:ObservableField<String?>?,
        fieldId:Int,
    ):Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 8
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x10 re-reads filterLabel and writes it to filterLabelText.
     */
    private fun onChangeCategoryStateFilterLabel(
        CategoryState_filterLabel:ObservableField<String?>?,
        fieldId:Int,
    ):Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x10
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x20 re-reads title and writes it to moneyInText.
     */
    private fun onChangeCategoryStateTitle(
        CategoryState_title:ObservableField<String?>?,
        fieldId:Int,
    ):Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x20
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x40 re-reads moneyInTotal and writes it to moneyInTotalText.
     */
    private fun onChangeCategoryStateMoneyInTotal(
        CategoryState_moneyInTotal:ObservableField<String?>?,
        fieldId:Int,
    ):Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x40L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x80 re-reads listState.count, which is passed to bindImageResource for category.
     */
    private fun onChangeCategoryStateListStateCount(
        CategoryState_listState_count:ObservableInt?,
        fieldId:Int,
    ):Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x80L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x100 re-reads allCategoriesLabel and sets it as the text of totalText.
     */
    private fun onChangeCategoryStateAllCategoriesLabel(
        CategoryState_allCategoriesLabel:ObservableField<String?>?,
        fieldId:Int,
    ):Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x100L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x200 re-reads listState.hasContent, which drives the visibility of category.
     */
    private fun onChangeCategoryStateListStateHasContent(
        CategoryState_listState_hasContent:ObservableBoolean?,
        fieldId:Int,
    ):Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x200L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x400 rebinds the recycler's data source. Because items is registered as a list,
     * structural changes to it also arrive here.
     */
    private fun onChangeCategoryStateItems(
        CategoryState_items:ObservableList<SGCellModel?>?,
        fieldId:Int,
    ):Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x400L
                }
                return true
            }
        }
        return false
    }

    /**
     * Reads only the observables whose bit is set, re-registering each one so its later changes
     * come back through onFieldChange, then applies the values to views under the same masks. Each
     * mask is a field's own bit plus 0x800 and 0x1000; for example, after a moneyInTotal change
     * the flags are 0x40, so only the 0x1840 blocks run.
     */
    override fun executeBindings() {
        var dirtyFlags:Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            // Clearing the flags before the reads means a change that arrives during this pass
            // sets a fresh bit and triggers another pass, rather than being lost.
            this.mDirtyFlags = 0L
        }
        val viewModel:CashFlowTargetsViewModel? = mViewModel
        var notificationModel:SGNotificationActionModel? = null
        var moneyOutTotal:String? = null
        var listStateCount:Int = 0
        var filterLabel:String? = null
        var moneyInTotal:String? = null
        var allCategoriesLabel:String? = null
        var items:ObservableArrayList<SGCellModel>? = null
        var subtitle:String? = null
        var textStyle:Int = 0
        var visible:Boolean = false
        var listStateHasContent:Boolean = false
        var title:String? = null
        // 0x1fff covers bits 0 through 12, which is every bit this class sets.
        if (0L != dirtyFlags and 0x1fffL) {
            val categoryState:CashFlowTargetsViewModel.CategoryFilterState? =
                if (null != viewModel) viewModel.categoryState else null
            if (0L != dirtyFlags and 0x1801L) {
                val visibleField:ObservableBoolean? =
                    if (null != categoryState) categoryState.visible else null
                updateRegistration(0, visibleField)
                visible = if (null != visibleField) visibleField.get() else false
            }
            if (0L != dirtyFlags and 0x1802L) {
                val subtitleField:ObservableField<String>? =
                    if (null != categoryState) categoryState.subtitle else null
                updateRegistration(1, subtitleField)
                subtitle = if (null != subtitleField) subtitleField.get() else null
            }
            if (0L != dirtyFlags and 0x1804L) {
                val textStyleField:ObservableInt? =
                    if (null != categoryState) categoryState.textStyle else null
                updateRegistration(2, textStyleField)
                textStyle = if (null != textStyleField) textStyleField.get() else 0
            }
            // notificationModel is read directly and never registered, so it is refreshed only on
            // a new view model or a full refresh.
            notificationModel =
                if (0L != dirtyFlags and 0x1800L && null != categoryState) categoryState.notificationModel else null
            if (0L != dirtyFlags and 0x1808L) {
                val moneyOutTotalField:ObservableField<String>? =
                    if (null != categoryState) categoryState.moneyOutTotal else null
                updateRegistration(3, moneyOutTotalField)
                moneyOutTotal = if (null != moneyOutTotalField) moneyOutTotalField.get() else null
            }
            // This mask is the union of the count mask (0x1880) and the hasContent mask (0x1a00),
            // so listState is looked up once for either.
            if (0L != dirtyFlags and 0x1a80L) {
                val listState:ContentStateModel? =
                    if (null != categoryState) categoryState.listState else null
                if (0L != dirtyFlags and 0x1880L) {
                    val countField:ObservableInt? =
                        if (null != listState) listState.count else null
                    updateRegistration(7, countField)
                    listStateCount = if (null != countField) countField.get() else 0
                }
                if (0L != dirtyFlags and 0x1a00L) {
                    val hasContentField:ObservableBoolean? =
                        if (null != listState) listState.hasContent else null
                    updateRegistration(9, hasContentField)
                    listStateHasContent = if (null != hasContentField) hasContentField.get() else false
                }
            }
            if (0L != dirtyFlags and 0x1810L) {
                val filterLabelField:ObservableField<String>? =
                    if (null != categoryState) categoryState.filterLabel else null
                updateRegistration(4, filterLabelField)
                filterLabel = if (null != filterLabelField) filterLabelField.get() else null
            }
            if (0L != dirtyFlags and 0x1820L) {
                val titleField:ObservableField<String>? =
                    if (null != categoryState) categoryState.title else null
                updateRegistration(5, titleField)
                title = if (null != titleField) titleField.get() else null
            }
            if (0L != dirtyFlags and 0x1840L) {
                val moneyInTotalField:ObservableField<String>? =
                    if (null != categoryState) categoryState.moneyInTotal else null
                updateRegistration(6, moneyInTotalField)
                moneyInTotal = if (null != moneyInTotalField) moneyInTotalField.get() else null
            }
            if (0L != dirtyFlags and 0x1900L) {
                val allCategoriesLabelField:ObservableField<String>? =
                    if (null != categoryState) categoryState.allCategoriesLabel else null
                updateRegistration(8, allCategoriesLabelField)
                allCategoriesLabel =
                    if (null != allCategoriesLabelField) allCategoriesLabelField.get() else null
            }
            if (0L != dirtyFlags and 0x1c00L) {
                items = if (null != categoryState) categoryState.items else null
                updateRegistration(10, items)
            }
        }
        // Runs only after invalidateAll, not after setViewModel, so the click listeners are
        // attached once. The container and chart tags are cleared again here.
        if (0L != dirtyFlags and 0x1000L) {
            this.titleText.setOnClickListener(this.categoriesOnClickListener)
            this.containerLayout.setTag(null)
            this.notificationAction.setTag(null)
            this.moneyInContainer.setOnClickListener(this.moneyInClickListener)
            this.moneyOutContainer.setOnClickListener(this.moneyOutClickListener)
            this.expenseChart.setTag(null)
            this.incomeChart.setTag(null)
        }
        // totalText takes its text from allCategoriesLabel and its style from textStyle, each
        // under its own mask, so one can change without the other.
        if (0L != dirtyFlags and 0x1900L) {
            TextViewBindingAdapter.setText(this.totalText, allCategoriesLabel)
        }
        if (0L != dirtyFlags and 0x1804L) {
            this.totalText.setTextStyle(textStyle)
        }
        if (0L != dirtyFlags and 0x1802L) {
            TextViewBindingAdapter.setText(this.emptyStateText, subtitle)
        }
        // category's visibility follows hasContent, and category also receives the count through
        // bindImageResource; the two updates run under separate masks.
        if (0L != dirtyFlags and 0x1a00L) {
            ViewBindingAdapters.bindVisibility(this.category, listStateHasContent)
        }
        if (0L != dirtyFlags and 0x1880L) {
            ViewBindingAdapters.bindImageResource(this.category, listStateCount)
        }
        if (0L != dirtyFlags and 0x1840L) {
            TextViewBindingAdapter.setText(this.moneyInTotalText, moneyInTotal)
        }
        if (0L != dirtyFlags and 0x1808L) {
            TextViewBindingAdapter.setText(this.moneyOutTotalText, moneyOutTotal)
        }
        // notificationView and divider are driven by the same visible value in the same block, so
        // they show and hide together.
        if (0L != dirtyFlags and 0x1801L) {
            ViewBindingAdapters.bindVisibility(this.notificationView, visible)
            ViewBindingAdapters.bindVisibility(this.divider, visible)
        }
        // The notification model is set whenever 0x1800 bits are present, and it is null when
        // categoryState is null.
        if (0L != dirtyFlags and 0x1800L) {
            this.notificationView.setDataModel(notificationModel)
        }
        if (0L != dirtyFlags and 0x1810L) {
            TextViewBindingAdapter.setText(this.filterLabelText, filterLabel)
        }
        if (0L != dirtyFlags and 0x1c00L) {
            // The recycler receives items, together with the flag true, on an items change, a new
            // view model or a full refresh.
            ViewBindingAdapters.bindFlexiDataSource(this.visibleActions,
                items,
                true)
        }
        // moneyInText is the alias for the base titleText, so title is shown in the same view that
        // opens the category filter on click.
        if (0L != dirtyFlags and 0x1820L) {
            TextViewBindingAdapter.setText(this.moneyInText, title)
        }
    }

    /**
     * Accepts only variable id 6, the id setViewModel notifies; any other id returns false and
     * leaves the binding unchanged.
     */
    override fun setVariable(variableId:Int, variable:Any?):Boolean {
        var variableSet:Boolean = true
        if (6 == variableId) {
            setViewModel(variable as CashFlowTargetsViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * mapBindings walks the root's view tree into an array of 24 slots, using VIEW_ID_TO_INDEX for
     * views identified only by id, and passes that array to the private constructor.
     */
    constructor(root:View, bindingComponent:DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 24, null, VIEW_ID_TO_INDEX))

}
