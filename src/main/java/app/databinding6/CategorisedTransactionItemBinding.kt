/*
 * Mirrors a TransactionDetailViewModel's state onto a transaction detail layout of text views,
 * icons and a flexi cell, and turns taps back into calls on that model. Twelve observables reached
 * from the model's state are registered under local ids 0-11. When one of them changes,
 * onFieldChange sets that id's bit in mDirtyFlags. The framework later runs executeBindings, which
 * takes and clears the flags and then re-reads and re-applies only the values whose own bit, the
 * model bit 0x1000 or the full-rebind bit 0x2000 is set. setHeaderModel and invalidateAll feed the
 * same flag word, and every read and write of mDirtyFlags here is synchronized on the instance.
 */
package app.databinding6

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import app.binding2.ViewBindingAdapters
import app.factory.TransactionDetailViewModel
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexi
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextView
import ui.click.IndexClickListener
import ui.click.IndexClickListener.ItemSelectedListener

/**
 * Binds the state of a TransactionDetailViewModel to the header, detail and footer views. It
 * implements ItemSelectedListener so that both click listeners route through onItemSelected by index.
 */
public class CategorisedTransactionItemBinding private constructor(_bindingComponent : DataBindingComponent?, _root : View, _bindings : Array<Any?>) : HeaderDetailBinding(_bindingComponent, _root, _bindings[3] as SGTextView, _bindings[6] as SGTextView, _bindings[2] as SGTextView, _bindings[4] as LinearLayout, _bindings[8] as SGTextView, _bindings[0] as ScrollView, _bindings[9] as SGTextView),
        ItemSelectedListener {
    // bits 0x1-0x800 track the observed fields, 0x1000 the header model, 0x2000 a full rebind
    var mDirtyFlags: Long = -1L
    // views
    val mboundView1: ImageView
    /**
     * Flexi cell fed from state.cell, which is not observed, so it is refreshed only when the
     * header model is set or everything is rebound.
     */
    val mboundView10: SGCellFlexi
    /**
     * Category icon: its visibility follows categoryIcon.hasContent (bit 0x100) and its image
     * resource follows categoryIcon.count (bit 0x20), each refreshed on its own bit.
     */
    val mboundView5: ImageView
    /**
     * Shown or hidden by state.categoryEnabled (bit 0x10).
     */
    val mboundView7: ImageView
    // listeners
    val callback2: View.OnClickListener?
    val callback11: View.OnClickListener?
    constructor(_view : View, _bindingComponent : DataBindingComponent?) : this(_bindingComponent, _view, ViewDataBinding.mapBindings(_bindingComponent, _view, 13, null, sViewsWithIds)) {
    }
    /**
     * The secondary constructor asks mapBindings for 13 slots; slots 0-10 hold the bound views,
     * with the root ScrollView in slot 0.
     */
    init {
        // Slots 11 and 12 are cast but not stored, and nothing in executeBindings writes to them.
        _bindings[12] as SGTextView?
        _bindings[11] as SGTextView?
        this.titleView.setTag(null)
        this.detailView.setTag(null)
        this.subtitleView.setTag(null)
        this.container.setTag(null)
        this.valueView.setTag(null)
        this.mboundView1 = _bindings[1] as ImageView
        this.mboundView1.setTag(null)
        this.mboundView10 = _bindings[10] as SGCellFlexi
        this.mboundView10.setTag(null)
        this.mboundView5 = _bindings[5] as ImageView
        this.mboundView5.setTag(null)
        this.mboundView7 = _bindings[7] as ImageView
        this.mboundView7.setTag(null)
        this.scrollView.setTag(null)
        this.footerView.setTag(null)
        setRootTag(_root)
        // listeners
        val _v9 : android.view.View.OnClickListener?
        _v9 = IndexClickListener(this, 2)
        // Index 2 is attached to the container in executeBindings and leads to
        // onCategoryClick.
        this.callback2 = _v9
        // Index 1 goes to mboundView1, whose listener is attached only on a full rebind, and ends
        // in onActionClicked.
        val _v11 : android.view.View.OnClickListener?
        _v11 = IndexClickListener(this, 1)
        this.callback11 = _v11
        // Sets only the full-rebind bit, replacing the initial -1, and schedules the first
        // executeBindings; until that pass runs, hasPendingBindings reports true.
        invalidateAll()
    }
    /**
     * Reads mHeaderModel at tap time, not at bind time. A tap after setHeaderModel(null) therefore
     * does nothing, and a tap after a model swap reaches the new model even before the rebind
     * runs. Ids other than 1 and 2 are ignored.
     */
    public override fun onItemSelected(_virtualId : Int) : Unit {
        when(_virtualId) {
            1->{
                val _viewModel1 : TransactionDetailViewModel?
                _viewModel1 = this.mHeaderModel
                if (_viewModel1!=null) {
                    _viewModel1.onActionClicked()
                }
            }
            2->{
                val _viewModel2 : TransactionDetailViewModel?
                _viewModel2 = this.mHeaderModel
                if (_viewModel2!=null) {
                    // Passes the transaction the model holds at the moment of the tap.
                    val `delegate` = _viewModel2.delegate
                    val transaction = _viewModel2.transaction
                    `delegate`.onCategoryClick(transaction)
                }
            }
        }
    }
    /**
     * True while any dirty bit is set, which includes the time after construction and after any
     * field or model change that executeBindings has not yet consumed.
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
     * Replaces the flags with 0x2000 rather than ORing it in. Because every mask in
     * executeBindings includes that bit, the next pass re-reads and re-applies every value and
     * also re-attaches the mboundView1 listener.
     */
    override fun invalidateAll() : Unit {
        synchronized(this) {
            this.mDirtyFlags = 8192L
        }
        this.requestRebind()
    }
    /**
     * Called by the framework with the local id that executeBindings gave to updateRegistration.
     * Id n maps to bit 1 shl n, so id 11 (categoryColor) maps to 0x800. Returning true asks for a
     * rebind, and an unknown id returns false.
     */
    public override fun onFieldChange(_mLocalFieldId : Int, _object : Any?, _fieldId : Int) : Boolean {
        when(_mLocalFieldId) {
            0->{
                // Local id 0 holds state.dateText, so bit 0x1 ends up refreshing the text of
                // valueView.
                return onChangeHeaderModelState(_object as ObservableField<*>?, _fieldId)
            }
            1->{
                return onChangeHeaderModelStateAmountColor(_object as ObservableInt?, _fieldId)
            }
            2->{
                return onChangeHeaderModelStateCategoryVisible(_object as ObservableBoolean?, _fieldId)
            }
            3->{
                return onChangeHeaderModelStateTimeText(_object as ObservableField<*>?, _fieldId)
            }
            4->{
                return onChangeHeaderModelStateCategoryEnabled(_object as ObservableBoolean?, _fieldId)
            }
            5->{
                return onChangeHeaderModelStateCategoryIconCount(_object as ObservableInt?, _fieldId)
            }
            6->{
                return onChangeHeaderModelStateCategoryFont(_object as ObservableInt?, _fieldId)
            }
            7->{
                return onChangeHeaderModelStateDescriptionText(_object as ObservableField<*>?, _fieldId)
            }
            8->{
                return onChangeHeaderModelStateCategoryIconHasContent(_object as ObservableBoolean?, _fieldId)
            }
            9->{
                return onChangeHeaderModelStateAmountText(_object as ObservableField<*>?, _fieldId)
            }
            10->{
                return onChangeHeaderModelStateCategoryText(_object as ObservableField<*>?, _fieldId)
            }
            11->{
                return onChangeHeaderModelStateCategoryColor(_object as ObservableInt?, _fieldId)
            }
        }
        return false
    }
    // fieldId 0 means the whole observable changed
    private fun onChangeHeaderModelState(`object`: ObservableField<*>?, fieldId: Int) : Boolean {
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
     * This handler and the ones below follow the same rule: only fieldId 0 sets the bit and
     * returns true, and any other fieldId leaves the flags untouched and returns false.
     */
    private fun onChangeHeaderModelStateAmountColor(`object`: ObservableInt?, fieldId: Int) : Boolean {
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
    private fun onChangeHeaderModelStateCategoryVisible(`object`: ObservableBoolean?, fieldId: Int) : Boolean {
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
    private fun onChangeHeaderModelStateTimeText(`object`: ObservableField<*>?, fieldId: Int) : Boolean {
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
    private fun onChangeHeaderModelStateCategoryEnabled(`object`: ObservableBoolean?, fieldId: Int) : Boolean {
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
    private fun onChangeHeaderModelStateCategoryIconCount(`object`: ObservableInt?, fieldId: Int) : Boolean {
        when (fieldId) {
            0->{
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 32L
                }
                return true
            }
        }
        return false
    }
    private fun onChangeHeaderModelStateCategoryFont(`object`: ObservableInt?, fieldId: Int) : Boolean {
        when (fieldId) {
            0->{
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 64L
                }
                return true
            }
        }
        return false
    }
    private fun onChangeHeaderModelStateDescriptionText(`object`: ObservableField<*>?, fieldId: Int) : Boolean {
        when (fieldId) {
            0->{
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 128L
                }
                return true
            }
        }
        return false
    }
    private fun onChangeHeaderModelStateCategoryIconHasContent(`object`: ObservableBoolean?, fieldId: Int) : Boolean {
        when (fieldId) {
            0->{
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 256L
                }
                return true
            }
        }
        return false
    }
    private fun onChangeHeaderModelStateAmountText(`object`: ObservableField<*>?, fieldId: Int) : Boolean {
        when (fieldId) {
            0->{
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 512L
                }
                return true
            }
        }
        return false
    }
    private fun onChangeHeaderModelStateCategoryText(`object`: ObservableField<*>?, fieldId: Int) : Boolean {
        when (fieldId) {
            0->{
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 1024L
                }
                return true
            }
        }
        return false
    }
    private fun onChangeHeaderModelStateCategoryColor(`object`: ObservableInt?, fieldId: Int) : Boolean {
        when (fieldId) {
            0->{
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 2048L
                }
                return true
            }
        }
        return false
    }
    /**
     * Variable id 6 is the only one this layout accepts; any other id returns false so the caller
     * knows nothing was set. A non-null value of another type fails the cast with
     * ClassCastException.
     */
    override fun setVariable(variableId : Int, variable : Any?) : Boolean  {
        var variableSet : Boolean = true
        when (variableId) {
            6 -> {
                this.setHeaderModel(variable as TransactionDetailViewModel?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }
    /**
     * Any call, even with the same model or null, ORs in 0x1000. Every field mask contains that
     * bit, so the next pass re-reads all of state and re-registers its observables against the new
     * model. The mboundView1 listener is the exception, because it waits for 0x2000.
     */
    public override fun setHeaderModel(headerModel : TransactionDetailViewModel?) : Unit {
        this.mHeaderModel = headerModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4096
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }
    /**
     * Works in two phases: it first reads each needed value from headerModel.state and
     * re-registers its observable, then writes to the views, with each step gated by its own mask.
     * Example: a categoryColor change sets 0x800. Both 0x3fff and 0x3800 match, so only
     * categoryColor is re-read and only the colour of detailView is set, while every other block
     * is skipped.
     */
    public override fun executeBindings(): Unit {
        // Takes the flags and clears them under the lock, so a change that arrives during this
        // pass sets a fresh bit for the next pass instead of being wiped out.
        val _dirtyFlags = synchronized(this) {
                val __dirtyFlags = this.mDirtyFlags
                this.mDirtyFlags = 0L
                __dirtyFlags
        }
        val headerModel = this.mHeaderModel
        // These defaults stand when the model, its state or a field is null: 0 for ints, false for
        // booleans and null for strings. They are still pushed to the views.
        var headerModelStateAmountColor : Int = 0
        var headerModelStateCategoryVisible : Boolean = false
        var headerModelStateCategoryIconCount : Int = 0
        var headerModelStateCategoryIconHasContent : Boolean = false
        var headerModelStateCategoryEnabled : Boolean = false
        var headerModelStateFlexiModel : SGCellFlexiModel? = null
        var headerModelStateCategoryFont : Int = 0
        var headerModelStateAmountText : String? = null
        var headerModelStateCategoryText : String? = null
        var headerModelStateCategoryColor : Int = 0
        var headerModelStateWhenText : String? = null
        var headerModelStateDescriptionText : String? = null
        var headerModelStateTimeText : String? = null
        if(_dirtyFlags and 0x3fffL!=0L){
            // A null model or state makes every field below null, and updateRegistration with null
            // drops the observer previously held under that id.
            val headerModelState = headerModel?.state
            if(_dirtyFlags and 0x3001L!=0L){
                val whenTextField = headerModelState?.dateText
                // Points local id 0 at the current dateText, so later changes to it call
                // onFieldChange(0); switching models moves the observer off the old field.
                this.updateRegistration(0, whenTextField)
                headerModelStateWhenText = whenTextField?.get()
            }
            if(_dirtyFlags and 0x3002L!=0L){
                val amountColorField = headerModelState?.amountColor
                this.updateRegistration(1, amountColorField)
                headerModelStateAmountColor = amountColorField?.get() ?: 0
            }
            if(_dirtyFlags and 0x3004L!=0L){
                val categoryVisibleField = headerModelState?.categoryVisible
                this.updateRegistration(2, categoryVisibleField)
                headerModelStateCategoryVisible = categoryVisibleField?.get() ?: false
            }
            // The icon fields sit one level deeper, in state.categoryIcon, so that object is
            // fetched once when either count (0x20) or hasContent (0x100) is dirty.
            if(_dirtyFlags and 0x3120L!=0L){
                val headerModelStateCategoryIcon = headerModelState?.categoryIcon
                if(_dirtyFlags and 0x3020L!=0L){
                    val categoryIconCountField = headerModelStateCategoryIcon?.count
                    this.updateRegistration(5, categoryIconCountField)
                    headerModelStateCategoryIconCount = categoryIconCountField?.get() ?: 0
                }
                if(_dirtyFlags and 0x3100L!=0L){
                    val categoryIconContentField = headerModelStateCategoryIcon?.hasContent
                    this.updateRegistration(8, categoryIconContentField)
                    headerModelStateCategoryIconHasContent = categoryIconContentField?.get() ?: false
                }
            }
            if(_dirtyFlags and 0x3008L!=0L){
                val timeTextField = headerModelState?.timeText
                this.updateRegistration(3, timeTextField)
                headerModelStateTimeText = timeTextField?.get()
            }
            if(_dirtyFlags and 0x3010L!=0L){
                val categoryEnabledField = headerModelState?.categoryEnabled
                this.updateRegistration(4, categoryEnabledField)
                headerModelStateCategoryEnabled = categoryEnabledField?.get() ?: false
            }
            // state.cell is a plain value, not an observable, so it is read only on a model change
            // or a full rebind.
            if(_dirtyFlags and 0x3000L!=0L && headerModelState!=null){
                headerModelStateFlexiModel = headerModelState.cell
            }
            if(_dirtyFlags and 0x3040L!=0L){
                val categoryFontField = headerModelState?.categoryFont
                this.updateRegistration(6, categoryFontField)
                headerModelStateCategoryFont = categoryFontField?.get() ?: 0
            }
            if(_dirtyFlags and 0x3080L!=0L){
                val descriptionTextField = headerModelState?.descriptionText
                this.updateRegistration(7, descriptionTextField)
                headerModelStateDescriptionText = descriptionTextField?.get()
            }
            if(_dirtyFlags and 0x3200L!=0L){
                val amountTextField = headerModelState?.amountText
                this.updateRegistration(9, amountTextField)
                headerModelStateAmountText = amountTextField?.get()
            }
            if(_dirtyFlags and 0x3400L!=0L){
                val categoryTextField = headerModelState?.categoryText
                this.updateRegistration(10, categoryTextField)
                headerModelStateCategoryText = categoryTextField?.get()
            }
            if(_dirtyFlags and 0x3800L!=0L){
                val categoryColorField = headerModelState?.categoryColor
                this.updateRegistration(11, categoryColorField)
                headerModelStateCategoryColor = categoryColorField?.get() ?: 0
            }
        }
        if(_dirtyFlags and 0x3200L!=0L){
            TextViewBindingAdapter.setText(this.titleView, headerModelStateAmountText)
        }
        if(_dirtyFlags and 0x3002L!=0L){
            this.titleView.setTextColourResource(headerModelStateAmountColor)
        }
        if(_dirtyFlags and 0x3400L!=0L){
            TextViewBindingAdapter.setText(this.detailView, headerModelStateCategoryText)
        }
        if(_dirtyFlags and 0x3040L!=0L){
            this.detailView.setTextStyle(headerModelStateCategoryFont)
        }
        if(_dirtyFlags and 0x3800L!=0L){
            this.detailView.setTextColourResource(headerModelStateCategoryColor)
        }
        if(_dirtyFlags and 0x3080L!=0L){
            TextViewBindingAdapter.setText(this.subtitleView, headerModelStateDescriptionText)
        }
        if(_dirtyFlags and 0x3004L!=0L){
            // Attaches callback2 on each of these passes and makes the container clickable only
            // while categoryVisible is true.
            ViewBindingAdapter.setOnClick(this.container, this.callback2, headerModelStateCategoryVisible)
        }
        if(_dirtyFlags and 0x3001L!=0L){
            TextViewBindingAdapter.setText(this.valueView, headerModelStateWhenText)
        }
        // callback11 does not depend on the model, so it is attached only on a full rebind
        // (0x2000), never on a model change alone.
        if(_dirtyFlags and 0x2000L!=0L){
            this.mboundView1.setOnClickListener(this.callback11)
        }
        if(_dirtyFlags and 0x3000L!=0L){
            // A null cell leaves mboundView10 showing its previous model.
            headerModelStateFlexiModel?.let { this.mboundView10.setFlexiModel(it) }
        }
        if(_dirtyFlags and 0x3100L!=0L){
            ViewBindingAdapters.bindVisibility(this.mboundView5, headerModelStateCategoryIconHasContent)
        }
        if(_dirtyFlags and 0x3020L!=0L){
            ViewBindingAdapters.bindImageResource(this.mboundView5, headerModelStateCategoryIconCount)
        }
        if(_dirtyFlags and 0x3010L!=0L){
            ViewBindingAdapters.bindVisibility(this.mboundView7, headerModelStateCategoryEnabled)
        }
        if(_dirtyFlags and 0x3008L!=0L){
            TextViewBindingAdapter.setText(this.footerView, headerModelStateTimeText)
        }
    }
    /**
     * Lists views reached by id rather than by binding tag: mapBindings puts whenHeader in slot 11
     * and timeHeader in slot 12.
     */
    companion object {
        @JvmField
        val sViewsWithIds : SparseIntArray = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.whenHeader, 11)
            sViewsWithIds.put(R.id.timeHeader, 12)
        }
    }
}
