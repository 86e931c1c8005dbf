/*
 * Binds a transfer confirmation layout to a TransferViewModel's form state, and checks the form
 * when the submit button is clicked. Observable changes and setViewModel set bits in mDirtyFlags.
 * executeBindings takes and clears those bits under a lock, then pushes only the affected cell
 * models and visibilities into the views. Two ObservableBoolean fields are watched through
 * registration slots 0 and 1, and their changes come back through onFieldChange. A click runs
 * onConfirmation, which collects error keys and logs the outcome; when there are no errors, it
 * publishes a filled-in confirmation bottom sheet builder through the view model.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import app.binding2.ViewBindingAdapters
import app.callback.BindingClickListener as PaymentClickListener
import app.currency2.Currency
import app.transfer.TextInfoFactory
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.payments.transfer.logic.TransferViewModel
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellTextViewModel
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.ui.SGMediaTile
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel
import nz.co.belretro.droidbanking.styleguide.cells.toggle.ui.SGCellToggleDn
import nz.co.belretro.droidbanking.styleguide.text.SGTextType

/**
 * The bindings array is indexed by view slot. Slot 0 is the root FrameLayout, and slots 1 to 8 are
 * the cells, tiles and button passed to the base class. Slots 9 and 10 come from viewIdMap. The
 * private constructor trusts those casts, so a layout whose slots hold other view types fails here
 * with a ClassCastException.
 */
class TransferConfirmationBinding private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : AmountStepperBindingBase(component, view, bindings[3] as SGCellFormDn, bindings[4] as SGCellFormDn, bindings[5] as SGCellFormDn, bindings[1] as SGMediaTile, bindings[7] as SGCellToggleDn, bindings[6] as SGCellFormDn, bindings[2] as SGMediaTile, bindings[8] as SGPrimaryButtonAction),
        PaymentClickListener.OnClickCallback
{

    // Asks mapBindings for 11 slots from the view tree, using the shared viewIdMap to place the
    // two containers at slots 9 and 10.
    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 11, null, viewIdMap))

    // Dirty flags: 0x1 zensaZoRequired, 0x2 particularsVisible, 0x4 viewModel, 0x8 everything
    var mDirtyFlags: Long = -1

    // Created once in init with source id 1, which onClick ignores. It is attached to submitButton
    // only in a binding pass where bit 0x8 is set.
    val mClickListener: View.OnClickListener

    // Clears each bound view's tag and then calls invalidateAll. As a result, the first
    // executeBindings sees 0x8 and binds every model, both visibilities and the click listener.
    // mClickListener is assigned before invalidateAll, so it exists when that pass attaches it.
    init {
        this.amountCell.setTag(null)
        this.payeeCell.setTag(null)
        this.particularsCell.setTag(null)
        this.fromAccountLogoTile.setTag(null)
        this.weldeVia.setTag(null)
        (bindings[0] as FrameLayout).setTag(null)
        this.referenceCell.setTag(null)
        this.toAccountLogoTile.setTag(null)
        this.submitButton.setTag(null)
        setRootTag(view)
        mClickListener = PaymentClickListener(this, 1)
        invalidateAll()
    }

    // Copies and zeroes the flags inside one synchronized block, so a change arriving mid-pass
    // sets fresh bits for the next pass instead of being lost. Example: setViewModel sets 0x4.
    // Then 0x4 and 0xc is nonzero, so all seven models are re-read. 0xd and 0xe also match, so
    // both observables are re-registered and both visibilities refreshed. 0x8 is clear, so the
    // listener is not reattached.
    public override fun executeBindings():Unit {
        var dirtyFlags:Long = 0
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val viewModel:TransferViewModel? = this.viewModel
        var viewModelFormStateZensaZoRequired:Boolean = false
        var viewModelFormStateParticularsVisible:Boolean = false
        var viewModelFormStateAmountCell:SGCellFormModel? = null
        var viewModelFormStatePayeeCell:SGCellFormModel? = null
        var viewModelFormStateParticularsCell:SGCellFormModel? = null
        var viewModelFormStateReferenceCell:SGCellFormModel? = null
        var viewModelFormStateFromAccountTile:SGMediaTileModel? = null
        var viewModelFormStateToAccountTile:SGMediaTileModel? = null
        var viewModelFormStateZensaZoToggle:SGCellToggleModel? = null
        
        if ((dirtyFlags and 0xfL) != 0L) {
            
            val viewModelFormState = viewModel?.formState
            
            // The masks 0xc, 0xd and 0xe share bit 0x8, so a full invalidate passes every branch.
            // When formState is null, the models stay null, and the setters at the end are
            // skipped.
            if ((dirtyFlags and 0xcL) != 0L && viewModelFormState != null) {
                viewModelFormStateAmountCell = viewModelFormState.amountCell
                viewModelFormStateReferenceCell = viewModelFormState.referenceCell
                viewModelFormStateFromAccountTile = viewModelFormState.fromAccountTile
                viewModelFormStatePayeeCell = viewModelFormState.payeeCell
                viewModelFormStateToAccountTile = viewModelFormState.toAccountTile
                viewModelFormStateZensaZoToggle = viewModelFormState.zensaZoToggle
                viewModelFormStateParticularsCell = viewModelFormState.particularsCell
            }
            
            // 0xd is 1, 4 or 8: for example, a change to zensaZoRequired sets 0x1, and 0x1 and
            // 0xd is nonzero, so only the toggle's visibility is refreshed.
            if ((dirtyFlags and 0xdL) != 0L) {
                val zensaZoRequired:ObservableBoolean? = viewModelFormState?.zensaZoRequired
                // Re-registering slot 0 on each matching pass moves the change listener to
                // whichever ObservableBoolean the current formState holds. A viewModel swap
                // therefore stops updates coming from the old form state.
                updateRegistration(0, zensaZoRequired)
                if (zensaZoRequired != null) {
                    viewModelFormStateZensaZoRequired = zensaZoRequired.get()
                }
            }
            
            // 0xe covers 0x2, 0x4 and 0x8, mirroring the 0xd branch for particularsVisible in slot
            // 1.
            if ((dirtyFlags and 0xeL) != 0L) {
                val particularsVisible:ObservableBoolean? = viewModelFormState?.particularsVisible
                updateRegistration(1, particularsVisible)
                if (particularsVisible != null) {
                    viewModelFormStateParticularsVisible = particularsVisible.get()
                }
            }
        }
        
        if ((dirtyFlags and 0xcL) != 0L) {
            // The ?.let calls skip a null model, so a cell keeps whatever model it already had
            // rather than being cleared.
            viewModelFormStateAmountCell?.let(this.amountCell::setFormModel)
            viewModelFormStatePayeeCell?.let(this.payeeCell::setFormModel)
            viewModelFormStateParticularsCell?.let(this.particularsCell::setFormModel)
            viewModelFormStateFromAccountTile?.let(this.fromAccountLogoTile::setDataModel)
            viewModelFormStateZensaZoToggle?.let(this.weldeVia::setToggleModel)
            viewModelFormStateReferenceCell?.let(this.referenceCell::setFormModel)
            viewModelFormStateToAccountTile?.let(this.toAccountLogoTile::setDataModel)
        }
        if ((dirtyFlags and 0xeL) != 0L) {
            // When formState or the observable is null, false is passed.
            ViewBindingAdapters.setVisibility(this.particularsCell, viewModelFormStateParticularsVisible)
        }
        if ((dirtyFlags and 0xdL) != 0L) {
            ViewBindingAdapters.setVisibility(this.weldeVia, viewModelFormStateZensaZoRequired)
        }
        // Only a full invalidate attaches the listener, because mClickListener never changes after
        // init.
        if ((dirtyFlags and 8L) != 0L) {
            this.submitButton.setOnClickListener(this.mClickListener)
        }
    }
    // Returns true while any dirty bit remains, including the initial 0x8 before the first pass.
    public override fun hasPendingBindings():Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }
    
    // Assigns 0x8 rather than ORing it in. Bit 0x8 is inside every mask executeBindings tests, so
    // any other pending bits are already covered.
    public override fun invalidateAll():Unit {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }
    
    // localFieldId is the slot given to updateRegistration: 0 for zensaZoRequired and 1 for
    // particularsVisible. Any other slot returns false and marks nothing.
    public override fun onFieldChange (localFieldId:Int, obj:Any?, fieldId:Int):Boolean {
        when (localFieldId) {
            0 -> { 
                return onChangeViewModelFormStateZensaZoRequired(obj as ObservableBoolean?, fieldId)
            }
            1 -> { 
                return onChangeViewModelFormStateParticularsVisible(obj as ObservableBoolean?, fieldId)
            }
        }
        return false
    }
    
    // ObservableBoolean.set reports fieldId 0, which marks 0x1. Any other fieldId returns false.
    private fun onChangeViewModelFormStateZensaZoRequired (observable:androidx.databinding.Observable?, fieldId:Int):Boolean {
        
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = (mDirtyFlags or (0x1L))
            }
            return true
        }
        return false
        
    }
    
    // Same as the zensaZoRequired handler, but marks 0x2 for the particulars cell's visibility.
    private fun onChangeViewModelFormStateParticularsVisible (observable:androidx.databinding.Observable?, fieldId:Int):Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    // Marks 0x4 and notifies property id 6, the same id setVariable accepts, before requesting a
    // rebind.
    public override fun setViewModel(viewModel:TransferViewModel?):Unit {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = (mDirtyFlags or (0x4L))
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    // Only variable id 6 is accepted. Any other id returns false and leaves the binding unchanged.
    public override fun setVariable(variableId:Int, obj:Any?):Boolean {
        var variableSet:Boolean = true
        if (6 == variableId) {
            setViewModel(obj as TransferViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    
    // sourceId is ignored. With no view model set, a click does nothing.
    public override fun onClick(sourceId:Int):Unit {
        val viewModel = this.viewModel
        if ((viewModel != null)) { onConfirmation(viewModel) }
    }
    
    // Errors are cleared first, so each click judges the form afresh. Key order follows the
    // checks: fromAccount, toAccount or sameAccount, zensaZo, amount. Example: the to tile is
    // unselected, both selections resolve to the same account, and a required toggle is unchecked.
    // That gives ["sameAccount", "zensaZo"]; the toggle text turns the warning colour,
    // "missingInfo" is logged, and no sheet is built.
    private fun onConfirmation(viewModel: TransferViewModel): Unit {
        viewModel.clearErrors()
        val errors = java.util.ArrayList<String>()
        
        val formState = viewModel.formState
        if (viewModel.isAccountSelected(formState.fromAccountTile) == false) {
            errors.add("fromAccount")
        }
        val toAccountSelected = viewModel.isAccountSelected(formState.toAccountTile)
        val toAccountSelection = viewModel.toAccountSelection
        val fromAccountSelection = viewModel.fromAccountSelection
        // When the to tile is not selected but both selections resolve to equal non-null accounts,
        // the error is reported as sameAccount instead of toAccount.
        if (toAccountSelected == false) {
            val selectedFromAccount = TransferViewModel.selectedAccount(fromAccountSelection)
            val selectedToAccount = TransferViewModel.selectedAccount(toAccountSelection)
            if (selectedFromAccount != null && selectedToAccount != null && selectedFromAccount == selectedToAccount) {
                errors.add("sameAccount")
            }
            else {
                errors.add("toAccount")
            }
        }
        // The toggle is checked only while zensaZoRequired is true. Its colour change persists
        // until something else resets textColorRes.
        if (formState.zensaZoRequired.get()) {
            val zensaZoToggle = formState.zensaZoToggle
            if (zensaZoToggle.checked.get() == false) {
                zensaZoToggle.textColorRes.set(nz.co.belretro.droidbanking.R.color.SG_DN_TextColor_Warning)
                errors.add("zensaZo")
            }
        }
        if (viewModel.isAmountValid() == false) {
            errors.add("amount")
        }
        val logger = viewModel.logger
        if (errors.isEmpty()) {
            logger.logFinaliseTransfer("success", errors)
        }
        else {
            logger.logFinaliseTransfer("missingInfo", errors)
        }
        if (errors.isEmpty() == false) {
            return
        }
        
        // Reached only when errors is empty. Both accounts are read by their selection's
        // selectedIndex.
        val fromAccount: Account = fromAccountSelection.accounts.get(fromAccountSelection.selectedIndex)
        val toAccount: Account = toAccountSelection.accounts.get(toAccountSelection.selectedIndex)
        val money = Money(formState.amountCell.value.get(), Currency.DEFAULT)
        val state = viewModel.state
        // Falls back to the provider's default frequency when the state has none.
        val frequency = state.frequency ?: viewModel.paymentFrequencyProvider.default
        val date = state.paymentDate
        val contentItems = java.util.ArrayList<nz.co.belretro.droidbanking.styleguide.cells.SGCellModel>()
        val contentItemsWithTypes = java.util.ArrayList<Pair<CharSequence, TransferViewModel.BottomSheetItemType>>()
        
        // Builds up to four items in a fixed order: processing, timezone, fees, learn more. Null
        // texts are skipped, and only the fees text is a TextInfo item.
        val displayTexts = viewModel.confirmationTexts
        val summary = displayTexts.getProcessingMessage(fromAccount, toAccount, frequency, date)
        if (summary != null) {
            contentItemsWithTypes.add(Pair(summary, TransferViewModel.BottomSheetItemType.TextView))
        }
        val headerText = displayTexts.getTimezoneMessage()
        if (headerText != null) {
            contentItemsWithTypes.add(Pair(headerText, TransferViewModel.BottomSheetItemType.TextView))
        }
        val accountInfo = displayTexts.getFeesMessage(fromAccount)
        if (accountInfo != null) {
            contentItemsWithTypes.add(Pair(accountInfo, TransferViewModel.BottomSheetItemType.TextInfo))
        }
        val accountDescription = displayTexts.getFeesLearnMore(fromAccount)
        if (accountDescription != null) {
            contentItemsWithTypes.add(Pair(accountDescription, TransferViewModel.BottomSheetItemType.TextView))
        }
        // Example with all four texts present: timezone at index 1 is followed by the TextInfo
        // fees item, so it gets SG_Space0. Processing and learn more get SG_Space3. The last item
        // has no successor, so it always keeps spacing.
        contentItemsWithTypes.forEachIndexed { index, item ->
            
            // No spacing below an item that is directly followed by an info message
            val followedByInfo = index != contentItemsWithTypes.size - 1
                    && contentItemsWithTypes[index + 1].second == TransferViewModel.BottomSheetItemType.TextInfo
            val addSpacing = !followedByInfo
            // TextInfo becomes a message cell on the primary background, and TextView becomes an
            // intro text cell. Any other type adds nothing.
            when (item.second) {
                TransferViewModel.BottomSheetItemType.TextInfo -> {
                    val message = item.first.toString()
                    val messageModel = SGCellBasicMessageModel(TextInfoFactory)
                    messageModel.message.set(message)
                    messageModel.backgroundColor.set(nz.co.belretro.droidbanking.R.color.SG_DN_Background_Primary)
                    contentItems.add(messageModel)
                }
                TransferViewModel.BottomSheetItemType.TextView -> {
                    val introText = item.first
                    val introModel = SGCellTextViewModel()
                    introModel.text.set(introText)
                    introModel.textType.set(SGTextType.SGTextIntroDn)
                    introModel.marginSize.set(if (addSpacing) {
                        nz.co.belretro.droidbanking.R.dimen.SG_Space3
                    }
                    else {
                        nz.co.belretro.droidbanking.R.dimen.SG_Space0
                    })
                    introModel.paddingSize.set(nz.co.belretro.droidbanking.R.dimen.SG_Space0)
                    contentItems.add(introModel)
                }
                else -> {
                }
            }
        }
        // The transfer is not sent here. The configured builder is only handed to
        // viewModel.confirmationSheet, with both confirm and cancel shown.
        val confirmationBottomSheet = SGConfirmationBottomSheet.ConfirmationBottomSheetBuilder()
        confirmationBottomSheet.isCancellable = true
        confirmationBottomSheet.title = displayTexts.getConfirmTransferLabel()
        confirmationBottomSheet.message = displayTexts.getFromAndToMessage(fromAccount, toAccount, money)
        confirmationBottomSheet.titleColor = nz.co.belretro.droidbanking.R.color.SG_MidblueText
        confirmationBottomSheet.confirmText = displayTexts.getConfirmLabel()
        confirmationBottomSheet.cancelText = displayTexts.getCancelLabel()
        confirmationBottomSheet.showConfirmOnly = false
        confirmationBottomSheet.showLogo = false
        confirmationBottomSheet.spacious = true
        confirmationBottomSheet.items = contentItems
        viewModel.confirmationSheet.value = confirmationBottomSheet
    }

    
    companion object {
        
        /**
         * Shared by every instance and filled once in the companion's init, before any constructor
         * passes it to mapBindings. It maps the two container ids to slots 9 and 10, outside the
         * base class's slots.
         */
        val viewIdMap:SparseIntArray = SparseIntArray()
        
        init {
            viewIdMap.put(R.id.scrollContainer, 9)
            viewIdMap.put(R.id.accountsContainer, 10)
        }
    }
}
