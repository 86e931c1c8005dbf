/*
 * Binds a repayment-change screen's view model to its views and turns taps on its buttons and
 * cells into amount changes, analytics, links and a confirmation dialog. When a registered
 * ObservableField of the view state changes, onFieldChange sets one bit in mDirtyFlags and a
 * rebind is scheduled. executeBindings then reads only the fields whose bit, or the view-model or
 * invalidate-all bit, is set, and pushes those values into views. Text typed in the amount
 * EditText flows back the other way through repaymentAmountListener into viewState.amountInput.
 * Five IndexClickListener objects carry this binding and an index that onSelect matches, and
 * mDirtyFlags is shared state read and written only under synchronized(this).
 */
package app.rollover.databinding

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import analytics.AnalyticsEvent
import app.binding2.ViewBindingAdapters
import app.factories.ChangeRepaymentViewModel
import util.lang.StringUtils
import app.ui.extensions.AccountLabels
import app.rollover.listener.IndexClickListener
import money.display.MoneyText
import java.math.BigDecimal
import java.math.RoundingMode
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.ChangeRepaymentAssessment
import nz.co.belretro.droidbanking.domain.validators.AmountValidatorResult
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGo
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeA
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel
import nz.co.belretro.droidbanking.styleguide.text.SGTextError
import nz.co.belretro.droidbanking.styleguide.text.SGTextErrorFatal
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

/**
 * 更改还款 DataBinding
 */
@Suppress("unused")
class ChangeRepaymentBindingImpl private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : ChangeRepaymentBinding(component, view, bindings[22] as SGTextView, bindings[4] as SGCellBaseDataThreeA, bindings[11] as SGTextErrorFatal, bindings[2] as SGTextView, bindings[10] as SGTextError, bindings[5] as SGTextView, bindings[8] as EditText), IndexClickListener.IndexCallback {

    // writes the edited amount back into the view state
    @JvmField
    val repaymentAmountListener: InverseBindingListener = InverseBindingListener {
        // Runs as the EditText's text watcher once the invalidate-all pass of executeBindings has
        // installed it. With no view model, no view state or a null amountInput, the typed text is
        // dropped. Setting amountInput comes back through onFieldChange as local id 14, and the
        // rebind writes the same text into the EditText. TextViewBindingAdapter.setText leaves a
        // view alone when its text is unchanged, so this round trip does not loop.
        val textString = TextViewBindingAdapter.getTextString(amountInputView)
        val viewModel = mViewModel
        if (viewModel != null) {
            val viewState = viewModel.viewState
            if (viewState != null) {
                val amountInput = viewState.amountInput
                amountInput?.set(textString)
            }
        }
    }

    /**
     * Pending-change bit set. Bits 0 to 20 match the local field ids routed by onFieldChange, bit
     * 21 (2097152) is set by setViewModel and bit 22 (4194304) by invalidateAll. The -1 start
     * value is replaced by invalidateAll during init, before any pass runs.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Views not exposed by the parent binding, each cast in init from a fixed slot of the
     * mapBindings array. A slot index that no longer matches the layout makes that cast throw a
     * ClassCastException.
     */
    @JvmField
    val statusPanel: SGStatusPanel
    @JvmField
    val roundUpLayout: LinearLayout
    @JvmField
    val roundUpButton: SGSecondaryButtonGo
    @JvmField
    val descriptionView: SGTextView
    @JvmField
    val progressLayout: LinearLayout
    @JvmField
    val assessProgress: SGProgressBarIndeterminate
    @JvmField
    val firstDetailCell: SGCellBaseDataThreeA
    @JvmField
    val secondDetailCell: SGCellBaseDataThreeA
    @JvmField
    val thirdDetailCell: SGCellBaseDataThreeA
    @JvmField
    val fourthDetailCell: SGCellBaseDataThreeA
    @JvmField
    val ercCell: SGCellBaseDataThreeA
    @JvmField
    val confirmButton: SGPrimaryButtonGo
    @JvmField
    val scrollView: ScrollView
    @JvmField
    val amountLayout: LinearLayout
    @JvmField
    val minusButton: SGTextView
    @JvmField
    val plusButton: SGTextView
    /**
     * Built once in init, each with this binding and an index: 1 subtracts ten, 2 adds ten, 3
     * rounds up, 4 is the early repayment charge cell and 5 confirms. The index selects the branch
     * in onSelect. They are attached to views only in a pass that includes invalidateAll's bit.
     */
    @JvmField
    val addTenListener: View.OnClickListener?
    @JvmField
    val confirmListener: View.OnClickListener?
    @JvmField
    val subtractTenListener: View.OnClickListener?
    @JvmField
    val ercLinkListener: View.OnClickListener?
    @JvmField
    val roundUpListener: View.OnClickListener?

    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 25, null, sViewIds))

    /**
     * Clears the tag on each bound view, so the layout tags that mapBindings used to find the
     * views are not left on them. It then stores the extra views and builds the click listeners.
     * invalidateAll runs last, so the first pass writes every binding and attaches the listeners.
     */
    init {
        infoTextView.setTag(null)
        summaryCell.setTag(null)
        fatalErrorView.setTag(null)
        detailTextView.setTag(null)
        amountErrorView.setTag(null)
        amountLabelView.setTag(null)
        amountInputView.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        statusPanel = bindings[1] as SGStatusPanel
        statusPanel.setTag(null)
        roundUpLayout = bindings[12] as LinearLayout
        roundUpLayout.setTag(null)
        roundUpButton = bindings[13] as SGSecondaryButtonGo
        roundUpButton.setTag(null)
        descriptionView = bindings[14] as SGTextView
        descriptionView.setTag(null)
        progressLayout = bindings[15] as LinearLayout
        progressLayout.setTag(null)
        assessProgress = bindings[16] as SGProgressBarIndeterminate
        assessProgress.setTag(null)
        firstDetailCell = bindings[17] as SGCellBaseDataThreeA
        firstDetailCell.setTag(null)
        secondDetailCell = bindings[18] as SGCellBaseDataThreeA
        secondDetailCell.setTag(null)
        thirdDetailCell = bindings[19] as SGCellBaseDataThreeA
        thirdDetailCell.setTag(null)
        fourthDetailCell = bindings[20] as SGCellBaseDataThreeA
        fourthDetailCell.setTag(null)
        ercCell = bindings[21] as SGCellBaseDataThreeA
        ercCell.setTag(null)
        confirmButton = bindings[23] as SGPrimaryButtonGo
        confirmButton.setTag(null)
        scrollView = bindings[3] as ScrollView
        scrollView.setTag(null)
        amountLayout = bindings[6] as LinearLayout
        amountLayout.setTag(null)
        minusButton = bindings[7] as SGTextView
        minusButton.setTag(null)
        plusButton = bindings[9] as SGTextView
        plusButton.setTag(null)
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(view)
        addTenListener = IndexClickListener(this, 2)
        confirmListener = IndexClickListener(this, 5)
        subtractTenListener = IndexClickListener(this, 1)
        ercLinkListener = IndexClickListener(this, 4)
        roundUpListener = IndexClickListener(this, 3)
        // Comes after every field is assigned, because the pass it schedules touches all of them.
        invalidateAll()
    }

    /**
     * Replaces any pending bits with bit 22 alone. Every mask tested in executeBindings includes
     * 0x400000, so the next pass rereads every field. It also reaches the listener block, which
     * only bit 22 opens.
     */
    override fun invalidateAll() {
        synchronized(this) { this.mDirtyFlags = 4194304L }
        this.requestRebind()
    }

    /**
     * True from a change notification until the next executeBindings takes the flags and zeroes
     * them.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return if (this.mDirtyFlags != 0L) true else false }
    }

    /**
     * Only variable id 6 is accepted, and it is forwarded to setViewModel; a value of another type
     * under that id fails the cast. Any other id returns false, telling the caller the variable is
     * not part of this layout.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (6 == variableId) {
            this.setViewModel(value as ChangeRepaymentViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Stores the view model, ORs in bit 21 so every view-state read runs again, notifies observers
     * of variable 6 and schedules a rebind. Unlike invalidateAll, it keeps earlier pending bits
     * and does not reattach the listeners. Example: flags 0 become 0x200000. 0x200000 & 0x600001
     * is nonzero, so descriptionText is reread, but 0x200000 & 0x400000 is zero, so the listener
     * block is skipped.
     */
    override fun setViewModel(viewModel: ChangeRepaymentViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 2097152L }
        this.notifyPropertyChanged(6)
        super.requestRebind()
    }

    /**
     * Sends a change from a registered observable to the handler for the local id it was
     * registered under by updateRegistration in executeBindings. Each handler ORs in the bit 1 shl
     * id, so this list must stay in step with those calls. A true return makes DataBinding
     * schedule a rebind; an unknown id returns false and is ignored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return this.onChangeViewStateDescriptionText(value as ObservableField<String?>?, fieldId)
            5 -> return this.onChangeViewStateAmountText(value as ObservableField<String?>?, fieldId)
            17 -> return this.onChangeViewStateErrorText(value as ObservableField<String?>?, fieldId)
            14 -> return this.onChangeViewStateAmountInput(value as ObservableField<String?>?, fieldId)
            15 -> return this.onChangeViewStateLegalText(value as ObservableField<SpannableString?>?, fieldId)
            16 -> return this.onChangeViewStateLegalSpannable(value as ObservableField<SpannableString?>?, fieldId)
            9 -> return this.onChangeViewStateRoundUpLabel(value as ObservableField<String?>?, fieldId)
            1 -> return this.onChangeViewStateMinusEnabled(value as ObservableField<Boolean?>?, fieldId)
            8 -> return this.onChangeViewStatePlusEnabled(value as ObservableField<Boolean?>?, fieldId)
            6 -> return this.onChangeViewStateErrorVisible(value as ObservableField<Boolean?>?, fieldId)
            2 -> return this.onChangeViewStateProgressVisible(value as ObservableField<Boolean?>?, fieldId)
            13 -> return this.onChangeViewStatePrimaryVisible(value as ObservableField<Boolean?>?, fieldId)
            11 -> return this.onChangeViewStatePrimaryEnabled(value as ObservableField<Boolean?>?, fieldId)
            10 -> return this.onChangeViewStateConfirmVisible(value as ObservableField<Boolean?>?, fieldId)
            12 -> return this.onChangeViewStateAssessVisible(value as ObservableField<Boolean?>?, fieldId)
            4 -> return this.onChangeViewStateAmountFieldEnabled(value as ObservableField<Boolean?>?, fieldId)
            7 -> return this.onChangeViewStateRoundUpEnabled(value as ObservableField<Boolean?>?, fieldId)
            20 -> return this.onChangeViewStateRoundUpVisible(value as ObservableField<Boolean?>?, fieldId)
            3 -> return this.onChangeViewStateMinusColor(value as ObservableField<Int?>?, fieldId)
            18 -> return this.onChangeViewStatePlusColor(value as ObservableField<Int?>?, fieldId)
            19 -> return this.onChangeViewStateAmountUnderline(value as ObservableField<Drawable?>?, fieldId)
            else -> return false
        }
    }

    /**
     * Only fieldId 0 marks the bit, which is the id ObservableField reports when set replaces its
     * value. Notifications for other property ids return false and cause no rebind. Every handler
     * below has the same shape, each with its own bit.
     */
    private fun onChangeViewStateDescriptionText(field: ObservableField<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 1L }
            return true
        }
        return false
    }

    private fun onChangeViewStateMinusEnabled(field: ObservableField<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 2L }
            return true
        }
        return false
    }

    private fun onChangeViewStateProgressVisible(field: ObservableField<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 4L }
            return true
        }
        return false
    }

    private fun onChangeViewStateMinusColor(field: ObservableField<Int?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 8L }
            return true
        }
        return false
    }

    private fun onChangeViewStateAmountFieldEnabled(field: ObservableField<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 16L }
            return true
        }
        return false
    }

    private fun onChangeViewStateAmountText(field: ObservableField<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 32L }
            return true
        }
        return false
    }

    private fun onChangeViewStateErrorVisible(field: ObservableField<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 64L }
            return true
        }
        return false
    }

    private fun onChangeViewStateRoundUpEnabled(field: ObservableField<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 128L }
            return true
        }
        return false
    }

    private fun onChangeViewStatePlusEnabled(field: ObservableField<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 256L }
            return true
        }
        return false
    }

    private fun onChangeViewStateRoundUpLabel(field: ObservableField<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 512L }
            return true
        }
        return false
    }

    /**
     * Handlers are listed out of bit order: primaryEnabled is local id 11 and bit 2048, while
     * confirmVisible, next, is id 10 and bit 1024.
     */
    private fun onChangeViewStatePrimaryEnabled(field: ObservableField<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 2048L }
            return true
        }
        return false
    }

    private fun onChangeViewStateConfirmVisible(field: ObservableField<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 1024L }
            return true
        }
        return false
    }

    private fun onChangeViewStateAssessVisible(field: ObservableField<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 4096L }
            return true
        }
        return false
    }

    private fun onChangeViewStatePrimaryVisible(field: ObservableField<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 8192L }
            return true
        }
        return false
    }

    private fun onChangeViewStateAmountInput(field: ObservableField<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 16384L }
            return true
        }
        return false
    }

    private fun onChangeViewStateLegalText(field: ObservableField<SpannableString?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 32768L }
            return true
        }
        return false
    }

    private fun onChangeViewStateLegalSpannable(field: ObservableField<SpannableString?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 65536L }
            return true
        }
        return false
    }

    private fun onChangeViewStateErrorText(field: ObservableField<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 131072L }
            return true
        }
        return false
    }

    private fun onChangeViewStatePlusColor(field: ObservableField<Int?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 262144L }
            return true
        }
        return false
    }

    /**
     * Bit 19. executeBindings reads amountUnderline in its own block tested with 0x680000, because
     * the main block's mask, 0x77ffff, leaves this bit out.
     */
    private fun onChangeViewStateAmountUnderline(field: ObservableField<Drawable?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 524288L }
            return true
        }
        return false
    }

    /**
     * Bit 20 is the highest field bit; 21 and 22 belong to setViewModel and invalidateAll. A
     * further field would take a bit above 22, and every combined mask here would need that bit
     * added.
     */
    private fun onChangeViewStateRoundUpVisible(field: ObservableField<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 1048576L }
            return true
        }
        return false
    }

    override fun executeBindings() {
        // Takes the pending bits and zeroes them under the lock. A change that arrives during the
        // pass sets fresh bits and schedules another pass instead of being lost.
        val dirtyFlags: Long = synchronized(this) {
            val flags = this.mDirtyFlags
            this.mDirtyFlags = 0L
            flags
        }
        // Locals start as null, false or 0. Each value is read under the same mask that guards its
        // view write, so a default reaches a view only when its bit is set and the view model,
        // view state or field is missing.
        val viewModel = this.mViewModel
        var summaryCellModel: SGCellBaseDataThreeAModel? = null
        var firstDetailCellModel: SGCellBaseDataThreeAModel? = null
        var secondDetailCellModel: SGCellBaseDataThreeAModel? = null
        var thirdDetailCellModel: SGCellBaseDataThreeAModel? = null
        var fourthDetailCellModel: SGCellBaseDataThreeAModel? = null
        var ercCellModel: SGCellBaseDataThreeAModel? = null
        var roundUpVisible = false
        var plusColor = 0
        var progressVisible = false
        var minusEnabled = false
        var minusColor = 0
        var descriptionText: String? = null
        var amountFieldEnabled = false
        var roundUpEnabled = false
        var plusEnabled = false
        var roundUpLabel: String? = null
        var confirmVisible = false
        var primaryEnabled = false
        var assessVisible = false
        var legalText: SpannableString? = null
        var legalSpannable: SpannableString? = null
        var errorTextField: ObservableField<String>? = null
        var errorText: String? = null
        var amountUnderline: Drawable? = null
        var errorVisible = false
        var amountInputText: String? = null
        var amountText: String? = null
        var primaryVisible = false

        // 0x7fffff covers all 23 bits in use. Each write mask below lies inside it, so with no bit
        // set the pass reads and writes nothing.
        if ((dirtyFlags and 0x7fffffL) != 0L) {
            // 0x680000 is bit 19 plus the view-model and invalidate-all bits. This read sits apart
            // because the next block's mask omits bit 19.
            if ((dirtyFlags and 0x680000L) != 0L) {
                val viewState = viewModel?.viewState
                val amountUnderlineField = viewState?.amountUnderline
                // Registers the field under local id 19 so that its changes come back through
                // onFieldChange. A null field, when there is no view model or view state, drops
                // any earlier registration under that id.
                updateRegistration(19, amountUnderlineField)
                amountUnderline = amountUnderlineField?.get()
            }
            if ((dirtyFlags and 0x77ffffL) != 0L) {
                val viewState = viewModel?.viewState
                if ((dirtyFlags and 0x600001L) != 0L) {
                    val field = viewState?.descriptionText
                    updateRegistration(0, field)
                    descriptionText = field?.get()
                }
                if ((dirtyFlags and 0x600002L) != 0L) {
                    val field = viewState?.minusEnabled
                    updateRegistration(1, field)
                    // safeUnbox turns a null Boolean into false, so a missing view model, view
                    // state or value binds false.
                    minusEnabled = ViewDataBinding.safeUnbox(field?.get())
                }
                if ((dirtyFlags and 0x600004L) != 0L) {
                    val field = viewState?.progressVisible
                    updateRegistration(2, field)
                    progressVisible = ViewDataBinding.safeUnbox(field?.get())
                }
                if ((dirtyFlags and 0x600008L) != 0L) {
                    val field = viewState?.minusColor
                    updateRegistration(3, field)
                    // A null Int unboxes to 0, and that 0 is what setTextColourResource then
                    // receives.
                    minusColor = ViewDataBinding.safeUnbox(field?.get())
                }
                // The six cell models are plain properties, not observables, so nothing is
                // registered for them. They are reread only when setViewModel or invalidateAll
                // runs. Replacing one in the view state alone leaves its cell showing the old
                // model until then.
                if ((dirtyFlags and 0x600000L) != 0L && viewState != null) {
                    thirdDetailCellModel = viewState.thirdDetailCellModel
                    ercCellModel = viewState.ercCellModel
                    secondDetailCellModel = viewState.secondDetailCellModel
                    summaryCellModel = viewState.summaryCellModel
                    fourthDetailCellModel = viewState.fourthDetailCellModel
                    firstDetailCellModel = viewState.firstDetailCellModel
                }
                if ((dirtyFlags and 0x600010L) != 0L) {
                    val field = viewState?.amountFieldEnabled
                    updateRegistration(4, field)
                    amountFieldEnabled = ViewDataBinding.safeUnbox(field?.get())
                }
                if ((dirtyFlags and 0x600020L) != 0L) {
                    val field = viewState?.amountText
                    updateRegistration(5, field)
                    amountText = field?.get()
                }
                if ((dirtyFlags and 0x600040L) != 0L) {
                    val field = viewState?.errorVisible
                    updateRegistration(6, field)
                    errorVisible = ViewDataBinding.safeUnbox(field?.get())
                }
                if ((dirtyFlags and 0x600080L) != 0L) {
                    val field = viewState?.roundUpEnabled
                    updateRegistration(7, field)
                    roundUpEnabled = ViewDataBinding.safeUnbox(field?.get())
                }
                if ((dirtyFlags and 0x600100L) != 0L) {
                    val field = viewState?.plusEnabled
                    updateRegistration(8, field)
                    plusEnabled = ViewDataBinding.safeUnbox(field?.get())
                }
                if ((dirtyFlags and 0x600200L) != 0L) {
                    val field = viewState?.roundUpLabel
                    updateRegistration(9, field)
                    roundUpLabel = field?.get()
                }
                if ((dirtyFlags and 0x600400L) != 0L) {
                    val field = viewState?.confirmVisible
                    updateRegistration(10, field)
                    confirmVisible = ViewDataBinding.safeUnbox(field?.get())
                }
                if ((dirtyFlags and 0x600800L) != 0L) {
                    val field = viewState?.primaryEnabled
                    updateRegistration(11, field)
                    primaryEnabled = ViewDataBinding.safeUnbox(field?.get())
                }
                if ((dirtyFlags and 0x601000L) != 0L) {
                    val field = viewState?.assessVisible
                    updateRegistration(12, field)
                    assessVisible = ViewDataBinding.safeUnbox(field?.get())
                }
                if ((dirtyFlags and 0x602000L) != 0L) {
                    val field = viewState?.primaryVisible
                    updateRegistration(13, field)
                    primaryVisible = ViewDataBinding.safeUnbox(field?.get())
                }
                if ((dirtyFlags and 0x604000L) != 0L) {
                    val field = viewState?.amountInput
                    updateRegistration(14, field)
                    amountInputText = field?.get()
                }
                if ((dirtyFlags and 0x608000L) != 0L) {
                    val field = viewState?.legalText
                    updateRegistration(15, field)
                    legalText = field?.get()
                }
                if ((dirtyFlags and 0x610000L) != 0L) {
                    val field = viewState?.legalSpannable
                    updateRegistration(16, field)
                    legalSpannable = field?.get()
                }
                if ((dirtyFlags and 0x620000L) != 0L) {
                    // The field itself is kept, not only its value, because bindText below
                    // takes the ObservableField.
                    errorTextField = viewState?.errorText
                    updateRegistration(17, errorTextField)
                    errorText = errorTextField?.get()
                }
                if ((dirtyFlags and 0x640000L) != 0L) {
                    val field = viewState?.plusColor
                    updateRegistration(18, field)
                    plusColor = ViewDataBinding.safeUnbox(field?.get())
                }
                if ((dirtyFlags and 0x700000L) != 0L) {
                    val field = viewState?.roundUpVisible
                    updateRegistration(20, field)
                    roundUpVisible = ViewDataBinding.safeUnbox(field?.get())
                }
            }
        }

        // legalText goes to infoTextView, while legalSpannable, below, goes to detailTextView.
        if ((dirtyFlags and 0x608000L) != 0L) {
            TextViewBindingAdapter.setText(this.infoTextView, legalText)
        }
        if ((dirtyFlags and 0x600000L) != 0L) {
            this.summaryCell.setDataModel(summaryCellModel)
            firstDetailCell.setDataModel(firstDetailCellModel)
            secondDetailCell.setDataModel(secondDetailCellModel)
            thirdDetailCell.setDataModel(thirdDetailCellModel)
            fourthDetailCell.setDataModel(fourthDetailCellModel)
            ercCell.setDataModel(ercCellModel)
        }
        if ((dirtyFlags and 0x600010L) != 0L) {
            // Visibility of fatalErrorView follows amountFieldEnabled rather than errorVisible.
            // The error paths in onSelect set amountFieldEnabled to false.
            ViewBindingAdapters.setVisible(this.fatalErrorView, amountFieldEnabled)
        }
        // One errorText change updates two views. fatalErrorView receives the field itself through
        // bindText, and amountErrorView receives the current string, which is null when there is
        // no view model.
        if ((dirtyFlags and 0x620000L) != 0L) {
            errorTextField?.let { ViewBindingAdapters.bindText(this.fatalErrorView, it) }
            this.amountErrorView.setMessageText(errorText)
        }
        if ((dirtyFlags and 0x610000L) != 0L) {
            TextViewBindingAdapter.setText(this.detailTextView, legalSpannable)
        }
        if ((dirtyFlags and 0x600400L) != 0L) {
            // detailTextView's visibility follows confirmVisible.
            ViewBindingAdapters.setVisible(this.detailTextView, confirmVisible)
        }
        // Runs only in a pass that includes bit 22, such as the first one after init; setViewModel
        // alone never reaches it. The text watcher makes repaymentAmountListener fire on typing,
        // and the five click listeners lead to onSelect.
        if ((dirtyFlags and 0x400000L) != 0L) {
            this.detailTextView.setAllowWrapping(true)
            TextViewBindingAdapter.setTextWatcher(this.amountInputView, null, null, null, repaymentAmountListener)
            this.roundUpButton.setOnClickListener(roundUpListener)
            ercCell.setOnClickListener(ercLinkListener)
            confirmButton.setOnClickListener(confirmListener)
            minusButton.setOnClickListener(subtractTenListener)
            plusButton.setOnClickListener(addTenListener)
        }
        if ((dirtyFlags and 0x600040L) != 0L) {
            ViewBindingAdapters.setVisible(this.amountErrorView, errorVisible)
        }
        if ((dirtyFlags and 0x600020L) != 0L) {
            TextViewBindingAdapter.setText(this.amountLabelView, amountText)
        }
        if ((dirtyFlags and 0x604000L) != 0L) {
            TextViewBindingAdapter.setText(this.amountInputView, amountInputText)
        }
        if ((dirtyFlags and 0x602000L) != 0L) {
            // primaryVisible drives both the status panel's visibility and its loading indicator.
            ViewBindingAdapters.setVisible(this.statusPanel, primaryVisible)
            this.statusPanel.setLoadingIndicatorVisible(primaryVisible)
        }
        if ((dirtyFlags and 0x600080L) != 0L) {
            // roundUpLayout's visibility follows roundUpEnabled, while the round-up button inside
            // it follows roundUpVisible, below.
            ViewBindingAdapters.setVisible(this.roundUpLayout, roundUpEnabled)
        }
        if ((dirtyFlags and 0x600200L) != 0L) {
            TextViewBindingAdapter.setText(this.roundUpButton, roundUpLabel)
        }
        if ((dirtyFlags and 0x700000L) != 0L) {
            ViewBindingAdapters.setVisible(this.roundUpButton, roundUpVisible)
        }
        if ((dirtyFlags and 0x600001L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionView, descriptionText)
        }
        if ((dirtyFlags and 0x600004L) != 0L) {
            ViewBindingAdapters.setVisible(progressLayout, progressVisible)
        }
        if ((dirtyFlags and 0x601000L) != 0L) {
            ViewBindingAdapters.setVisible(assessProgress, assessVisible)
        }
        if ((dirtyFlags and 0x600800L) != 0L) {
            // scrollView's visibility follows primaryEnabled.
            ViewBindingAdapters.setVisible(scrollView, primaryEnabled)
        }
        if ((dirtyFlags and 0x680000L) != 0L) {
            // Sets amountLayout's background to the underline drawable; the error paths in
            // onSelect set the warning drawable here.
            ViewBindingAdapter.setBackground(amountLayout, amountUnderline)
        }
        if ((dirtyFlags and 0x600002L) != 0L) {
            minusButton.setEnabled(minusEnabled)
        }
        if ((dirtyFlags and 0x600008L) != 0L) {
            minusButton.setTextColourResource(minusColor)
        }
        if ((dirtyFlags and 0x600100L) != 0L) {
            plusButton.setEnabled(plusEnabled)
        }
        if ((dirtyFlags and 0x640000L) != 0L) {
            plusButton.setTextColourResource(plusColor)
        }
    }

    /**
     * Handles the five click indices given in init. Each branch does nothing when no view model is
     * bound.
     */
    override fun onSelect(index: Int) {
        when (index) {
            // subtract ten from the amount
            1 -> {
                val viewModel = this.mViewModel
                if (viewModel != null) {
                    // Example: a newRepaymentAmount of 250.00 becomes 240.00. This branch applies
                    // no lower bound itself; minusEnabled sets whether the minus button is
                    // enabled, and a disabled view does not deliver clicks.
                    var amount = viewModel.newRepaymentAmount
                    amount = amount.subtract(BigDecimal.TEN)
                    viewModel.setNewRepaymentAmount(amount)
                    val viewState = viewModel.viewState
                    // propertyCallback is detached while amountInput is set from code, so this
                    // write does not reach it, and it is reattached after onAmountChanged(false).
                    // The binding's own registration still sees the change and refreshes the
                    // EditText.
                    viewState.amountInput.removeOnPropertyChangedCallback(viewModel.propertyCallback)
                    // The text comes from PLAIN_FORMAT applied to the amount as read back from the
                    // view model after setNewRepaymentAmount, not from the local sum.
                    viewState.amountInput.set(ChangeRepaymentViewModel.PLAIN_FORMAT.format(viewModel.newRepaymentAmount))
                    // hideKeyboard is raised before onAmountChanged, and bindingRefresh only after the
                    // callback is restored.
                    viewModel.uiEvents.hideKeyboard.setValue(true)
                    viewModel.onAmountChanged(false)
                    viewState.amountInput.addOnPropertyChangedCallback(viewModel.propertyCallback)
                    viewModel.uiEvents.bindingRefresh.setValue(true)
                }
            }
            // add ten to the amount
            2 -> {
                val viewModel = this.mViewModel
                if (viewModel != null) {
                    var amount = viewModel.newRepaymentAmount
                    // Same sequence as index 1 with the sign flipped: 250.00 becomes 260.00. Only
                    // plusEnabled on the button limits repeated taps.
                    amount = amount.add(BigDecimal.TEN)
                    viewModel.setNewRepaymentAmount(amount)
                    val viewState = viewModel.viewState
                    viewState.amountInput.removeOnPropertyChangedCallback(viewModel.propertyCallback)
                    viewState.amountInput.set(ChangeRepaymentViewModel.PLAIN_FORMAT.format(viewModel.newRepaymentAmount))
                    viewModel.uiEvents.hideKeyboard.setValue(true)
                    viewModel.onAmountChanged(false)
                    viewState.amountInput.addOnPropertyChangedCallback(viewModel.propertyCallback)
                    viewModel.uiEvents.bindingRefresh.setValue(true)
                }
            }
            // round the amount up
            3 -> {
                val viewModel = this.mViewModel
                if (viewModel != null) {
                    // Replaces the amount with the view model's roundUpAmount instead of stepping
                    // it.
                    viewModel.setNewRepaymentAmount(viewModel.roundUpAmount)
                    val viewState = viewModel.viewState
                    viewState.amountInput.removeOnPropertyChangedCallback(viewModel.propertyCallback)
                    viewState.amountInput.set(ChangeRepaymentViewModel.PLAIN_FORMAT.format(viewModel.newRepaymentAmount))
                    viewModel.uiEvents.hideKeyboard.setValue(true)
                    // currentRepaymentAmount is the raw BigDecimal toString of the next scheduled
                    // amount, while newRepaymentAmount goes through PLAIN_FORMAT, so the two
                    // params can differ in format. The event is sent before onAmountChanged runs.
                    val currentAmount = viewModel.repayment.next.amount.amount.toString()
                    val newAmount = ChangeRepaymentViewModel.PLAIN_FORMAT.format(viewModel.newRepaymentAmount)
                    val event = AnalyticsEvent.Builder()
                    event.name("changeHomeloanRepayment:1.roundUp")
                    event.param("newRepaymentAmount", newAmount)
                    event.param("currentRepaymentAmount", currentAmount)
                    event.send(viewModel.eventLoggerProvider)
                    viewModel.onAmountChanged(false)
                    viewState.amountInput.addOnPropertyChangedCallback(viewModel.propertyCallback)
                    viewModel.uiEvents.bindingRefresh.setValue(true)
                }
            }
            // open the early repayment charge link
            4 -> {
                val viewModel = this.mViewModel
                if (viewModel != null) {
                    // The link event is emitted only when an assessment has arrived and its
                    // earlyRepaymentCharge is not zero; before an assessment exists the tap does
                    // nothing.
                    val resource = viewModel.latestAssessment
                    if (resource != null) {
                        val assessment = resource
                        if (!assessment.earlyRepaymentCharge.isZero) {
                            viewModel.uiEvents.openUrl.setValue("https://www.bank.example/goto/erc")
                        }
                    }
                }
            }
            // confirm the new amount
            5 -> {
                val viewModel = this.mViewModel
                if (viewModel != null) {
                    // Three outcomes are tried in order. A failed validation shows its error and
                    // stops. An assessment with a changed amount opens the confirmation dialog.
                    // Otherwise a generic error appears, unless an assessment or validation is
                    // still running.
                    val latestValidationResult = viewModel.latestValidationResult
                    val context = viewModel.app
                    // A null validation result is not treated as a failure and falls through to
                    // the dialog check.
                    if (latestValidationResult != null && latestValidationResult != AmountValidatorResult.OK) {
                        val errorMsg = viewModel.amountErrorMessage(latestValidationResult)
                        val viewState = viewModel.viewState
                        viewState.errorText.set(errorMsg)
                        viewState.errorVisible.set(true)
                        viewState.amountFieldEnabled.set(false)
                        viewState.progressVisible.set(false)
                        viewState.amountUnderline.set(context.getDrawable(R.drawable.home_loan_change_repayment_amount_underline_warning))
                        viewModel.updateAmountState(viewModel.newRepaymentAmount)
                        return
                    }
                    val resource = viewModel.latestAssessment
                    // Kotlin's != on BigDecimal calls equals, which compares scale as well as
                    // value, so 240.0 and 240.00 count as a changed amount here.
                    if (resource != null && viewModel.newRepaymentAmount != viewModel.repayment.next.amount.amount) {
                        val params = SGMaterialAlertDialogFragment.DialogParams()
                        params.title = context.getString(R.string.HomeLoanChangeRepayment_ConfirmationDialogHeading)
                        // The body takes the effective interest rate as plain text, or null when
                        // the cached detail has no rate. It also takes the new amount in
                        // DOLLAR_FORMAT, the next repayment date in WEEKDAY_FORMAT and the current
                        // next amount as money text.
                        val msg = StringBuilder(context.getString(R.string.HomeLoanChangeRepayment_ConfirmationDialogBody, viewModel.getCachedLoanDetail().interestRate?.effective?.toPlainString(), ChangeRepaymentViewModel.DOLLAR_FORMAT.format(viewModel.newRepaymentAmount), viewModel.repayment.next.date.toString(ChangeRepaymentViewModel.WEEKDAY_FORMAT), MoneyText.fromMoney(viewModel.repayment.next.amount, true).text))
                        val assessment = resource
                        val ercCharge = assessment.earlyRepaymentCharge
                        // The early repayment charge sentence is appended only when the charge is
                        // valid; otherwise the dialog carries the base body alone.
                        if (ercCharge.isValid) {
                            var ercText: String = MoneyText.fromMoney(ercCharge, true).text
                            val ercAmount = ercCharge.amount!!
                            // Under one dollar, the money text is replaced by a cents plural.
                            // Example: 0.456 has remainder 0.456, times 100 gives 45.6, and
                            // HALF_DOWN rounds it to 46. An amount of 0.455 gives 45.5, which
                            // HALF_DOWN rounds to 45.
                            if (ercAmount.compareTo(BigDecimal.ONE) < 0) {
                                // charge is less than a dollar - format as cents
                                val cents: Int = ercAmount.remainder(BigDecimal.ONE).multiply(BigDecimal.valueOf(100L)).setScale(0, RoundingMode.HALF_DOWN).intValueExact()
                                // cents is passed both as the plural quantity and as the format
                                // argument.
                                ercText = context.resources.getQuantityString(R.plurals.HomeLoanChangeRepayment_EarlyRepaymentChargeInCents, cents, cents)
                            }
                            val accountId = viewModel.repayment.source.id
                            val accountData = viewModel.sessionProvider.getAccountById(accountId)
                            // The sentence names the source account when that account is found and
                            // its display name is not empty. Otherwise the variant without an
                            // account name is used.
                            if (accountData != null && !StringUtils.isEmpty(AccountLabels.displayName(accountData))) {
                                msg.append(context.getString(R.string.HomeLoanChangeRepayment_ConfirmationDialogBodyERC, ercText, AccountLabels.displayName(accountData)))
                            } else {
                                msg.append(context.getString(R.string.HomeLoanChangeRepayment_ConfirmationDialogBodyERCMissingRepaymentAccount, ercText))
                            }
                        }
                        params.message = msg.toString()
                        params.negativeText = context.getString(nz.co.belretro.droidbanking.R.string.Cancel)
                        params.positiveText = context.getString(nz.co.belretro.droidbanking.R.string.Confirm)
                        params.listener = viewModel.confirmDialogCallback
                        params.htmlEnabled = true
                        // The finalise event is logged when the dialog is requested, before the
                        // user picks an answer; that answer goes to confirmDialogCallback.
                        viewModel.logFinaliseChangeAmount("change")
                        viewModel.uiEvents.firstAlert.setValue(params)
                        return
                    }
                    // Reached when there is no assessment yet, or when the amount equals the
                    // current repayment. The generic error is suppressed while assessJob is active
                    // or isAssessingOrValidating is true, so a tap during an assessment shows
                    // nothing.
                    var showError = true
                    val assessJob = viewModel.assessJob
                    if (assessJob != null && assessJob.isActive) {
                        showError = false
                    }
                    if (viewModel.isAssessingOrValidating) {
                        showError = false
                    }
                    if (showError) {
                        val viewState = viewModel.viewState
                        // Sets the same view-state fields as the validation-failure path, but with
                        // a fixed message and without calling updateAmountState.
                        viewState.errorText.set(context.getString(R.string.HomeLoanChangeRepayment_ChangeButtonError))
                        viewState.errorVisible.set(true)
                        viewState.amountFieldEnabled.set(false)
                        viewState.progressVisible.set(false)
                        viewState.amountUnderline.set(context.getDrawable(R.drawable.home_loan_change_repayment_amount_underline_warning))
                    }
                }
            }
        }
    }

    /**
     * sViewIds lists views that mapBindings finds by id rather than by tag. Its single entry puts
     * one view at slot 24, the last of the 25 slots requested in the constructor.
     */
    companion object {
        @JvmField
        val sViewIds: SparseIntArray = SparseIntArray()

        init {
            sViewIds.put(R.id.RolloverTermLoanChooseRateFragment_NewRepayment, 24)
        }
    }
}
